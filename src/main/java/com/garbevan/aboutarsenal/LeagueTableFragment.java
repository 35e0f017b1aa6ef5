/*
 * Fetches one season's standings as JSON with Volley when its view is created and lists them
 * through LeagueTableAdapter. onCreateView shows a progress dialog, prepares an empty list and
 * calls getTableLeague. The response listener builds one LeagueTable per standing entry in array
 * order, then attaches the adapter. Both listeners close the dialog and stop the queue. Any
 * exception during parsing leaves the list without an adapter.
 */
package com.garbevan.aboutarsenal;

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
    private View rootView;
    private ListView m_listView;
    private List<LeagueTable> m_listLeagueTable;
    private LeagueTableAdapter m_adapter;
    private ProgressDialog pDialog;

    private Context m_context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_tableleague, container, false);

        // Requires a non-null container, whose context backs the dialog and the request queue.
        m_context = container.getContext();

        pDialog = new ProgressDialog(m_context);
        pDialog.setMessage("Loading...");
        // Closed at the end of onResponse, after either a full parse or a caught exception, or in
        // onErrorResponse.
        pDialog.show();

        m_listLeagueTable = new ArrayList<LeagueTable>();
        m_listView = (ListView) rootView.findViewById(R.id.lv_tableleague);
        getTableLeague();
        return rootView;
    }

    /**
     * get list tablelague
     */
    public void getTableLeague() {
        final RequestQueue queue = Volley.newRequestQueue(m_context);
        String url = "http://api.football-data.org/v1/soccerseasons/398/leagueTable";
        String requestBody = "";
        System.out.println("call http://api.football-data.org/v1/soccerseasons/398/leagueTable");
        // GET with an empty body; Volley runs both listeners on the main thread, so they can
        // update views directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response: " + response.toString());
                        try {
                            // A missing standing key throws and jumps straight to the catch, so no
                            // rows are shown.
                            JSONArray leagueArray = response.getJSONArray("standing");
                            System.out.println("leagueArray.length() : " + leagueArray.length());

                            for (int i = 0; i < leagueArray.length(); i++) {
                                JSONObject jsonTeam = leagueArray.getJSONObject(i);
                                String teamName = jsonTeam.getString("teamName").toString();
                                String teamImage = jsonTeam.getString("crestURI").toString();
                                // getString turns JSON numbers into text and parseInt reads them
                                // back. A value that is not an integer throws and aborts the whole
                                // table, not just this row.
                                int playedGames = Integer.parseInt(jsonTeam.getString("playedGames").toString());
                                int points = Integer.parseInt(jsonTeam.getString("points").toString());
                                int goalDifference = Integer.parseInt(jsonTeam.getString("goalDifference").toString());
                                // get position, playgame, goalDiff,points
                                LeagueTable m_leagueTable = new LeagueTable();
                                // Rank is taken from array order alone, so the third entry gets
                                // position 3.
                                m_leagueTable.setPosition(i + 1);
                                m_leagueTable.setTeamName(teamName);
                                m_leagueTable.setPlayedGames(playedGames);
                                m_leagueTable.setPoints(points);
                                m_leagueTable.setGoalDifference(goalDifference);
                                // Appends to the list made in onCreateView, so calling
                                // getTableLeague again on the same view lists every team a second
                                // time.
                                m_listLeagueTable.add(m_leagueTable);
                            }
                            // Needs the fragment still attached, since getActivity() provides both
                            // contexts.
                            m_adapter = new LeagueTableAdapter(getActivity().getApplicationContext(), getActivity(), (ArrayList<LeagueTable>) m_listLeagueTable);
                            System.out.println("------LeagueTableFragment LeagueTableAdapter COUNT  --------- "+m_adapter.getCount());
                            m_listView.setAdapter(m_adapter);

                        } catch (Exception e) {
                            System.out.println("Error : " + e.toString());
                        }
                        // Reached both after a full parse and after a caught exception, so the
                        // dialog closes either way.
                        pDialog.dismiss();
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                queue.stop();
                Toast.makeText(m_context, "Please connect network to show Table League", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created on every call and stopped once the answer is in.
        queue.add(jsObjRequest);
    }
}
