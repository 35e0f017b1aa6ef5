/*
 * Shows a league standing. onCreateView inflates the layout, shows a progress dialog and calls
 * getTableLeague, which sends one GET for the league table JSON. The response handler turns each
 * element of the standing array into a LeagueTable, taking its position from array order, then
 * sets a LeagueTableAdapter on the list view. Both success and error dismiss the dialog and stop
 * the queue, and the list is rebuilt each time the view is created.
 */
package com.garbevan.aboutmanunited;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeagueTableFragment extends Fragment {
    private ListView m_listView;
    private View rootView;
    private Context m_context;
    private List<LeagueTable> m_listLeagueTable;
    private LeagueTableAdapter m_adapter;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fg_tableleague, container, false);

        // The context comes from the parent container, so container must be non-null; it feeds the
        // dialog, the request queue and the toast.
        m_context = container.getContext();

        pDialog = new ProgressDialog(m_context);
        pDialog.setMessage("Loading...");
        // Shown before the request and closed only inside the response or error handler.
        pDialog.show();
        m_listLeagueTable = new ArrayList<LeagueTable>();
        m_listView = (ListView) rootView.findViewById(R.id.lv_tableleague);
        getTableLeague();
        return rootView;
    }

    /**
     * Each call builds its own queue, and Volley delivers both callbacks on the main thread, so
     * the handlers touch the list view and the dialog directly.
     */
    public void getTableLeague() {

        // Instantiate the RequestQueue; it is stopped once the answer is in.
        final RequestQueue queue = Volley.newRequestQueue(m_context);
        String url = "http://api.football-data.org/v1/soccerseasons/398/leagueTable";
        String requestBody = "";
        System.out.println("call http://api.football-data.org/v1/soccerseasons/398/leagueTable");
        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response: " + response.toString());
                        try {
                            JSONArray leagueArray = response.getJSONArray("standing");
                            System.out.println("leagueArray.length() : " + leagueArray.length());

                            // The rank comes from index order, so the third element becomes
                            // position 3; this relies on the response listing teams in table
                            // order.
                            for(int i = 0; i < leagueArray.length(); i++){
                                JSONObject jsonTeam = leagueArray.getJSONObject(i);
                                String teamName = jsonTeam.getString("teamName").toString();
                                String image = jsonTeam.getString("crestURI").toString();

                                // Values are read as strings, then parsed to int. A non-integer
                                // value throws NumberFormatException, which ends the loop through
                                // the catch, so no adapter is set even if earlier rows parsed.
                                String playedGames = jsonTeam.getString("playedGames").toString();
                                String points = jsonTeam.getString("points").toString();
                                String gameDifference = jsonTeam.getString("goalDifference").toString();

                                LeagueTable m_leagueTable = new LeagueTable();
                                m_leagueTable.setPosition(i +1);
                                m_leagueTable.setTeamName(teamName);
                                m_leagueTable.setPlayedGames(Integer.parseInt(playedGames));
                                m_leagueTable.setPoints(Integer.parseInt(points));
                                m_leagueTable.setGoalDifference(Integer.parseInt(gameDifference));
                                m_listLeagueTable.add(m_leagueTable);
                            }
                            // The fragment must still be attached, because getActivity() is
                            // dereferenced here. The cast holds because the list was created as an
                            // ArrayList.
                            m_adapter = new LeagueTableAdapter(getActivity().getApplicationContext(), getActivity(), (ArrayList<LeagueTable>)m_listLeagueTable);
                            System.out.println("------LeagueTableFragment LeagueTableAdapter COUNT  --------- " + m_adapter.getCount());
                            m_listView.setAdapter(m_adapter);
                        }
                        catch (Exception e){
                            System.out.println("Error : " + e.toString());
                        }
                        // Outside the try, so the dialog closes whether parsing succeeded or threw.
                        pDialog.dismiss();
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the list stays empty and a toast asks the user to
                // connect.
                pDialog.dismiss();
                queue.stop();
                Toast.makeText(m_context, "Please connect network to show Table League", Toast.LENGTH_SHORT).show();
            }
        });
        // Add the request to the RequestQueue.
        queue.add(jsObjRequest);
    }
}
