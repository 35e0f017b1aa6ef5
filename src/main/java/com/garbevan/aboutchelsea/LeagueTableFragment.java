/*
 * Shows the league standings. onCreateView inflates the layout, opens a progress dialog, prepares
 * an empty list and calls getTableLeague, which sends one JSON GET through a fresh Volley queue.
 * The response listener turns each entry of the "standing" array into a LeagueTable, then builds a
 * LeagueTableAdapter over the list and attaches it to the ListView. Both listeners close the
 * dialog and stop the queue, and the error listener also shows a toast.
 */
package com.garbevan.aboutchelsea;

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

    private List<LeagueTable> m_listLeagueTable;
    private LeagueTableAdapter m_adapter;
    private ListView m_listView;
    private Context m_context;
    private View rootView;
    private ProgressDialog pDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fg_tableleague, container,   false);

        // m_context must be set before getTableLeague, which builds the queue and the toast from
        // it; a null container throws here.
        m_context = container.getContext();
        pDialog = new ProgressDialog(m_context);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // A fresh list per view creation, so a recreated view does not keep rows from an earlier
        // response.
        m_listLeagueTable = new ArrayList<LeagueTable>();
        m_listView = (ListView) rootView.findViewById(R.id.lv_tableleague);
        getTableLeague();

        return rootView;
    }


    public void getTableLeague() {
        // Instantiate the RequestQueue; it is stopped once the answer is in.
        final RequestQueue queue = Volley.newRequestQueue(m_context);
        String url = "http://api.football-data.org/v1/soccerseasons/398/leagueTable";
        String requestBody="";
        System.out.println("call " + "http://api.football-data.org/v1/soccerseasons/398/leagueTable");
        // Request a JSON response from the provided URL.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response: " + response.toString());
                        try {
                            // Array order sets the rank: entry i becomes position i+1, so the
                            // first entry is ranked 1.
                            JSONArray leagueArray = response.getJSONArray("standing");
                            System.out.println("leagueArray.length() : " + leagueArray.length());

                            for(int i=0 ; i< leagueArray.length();i++)
                            {
                                JSONObject jsonTeam = leagueArray.getJSONObject(i);
                                String teamName = jsonTeam.getString("teamName").toString();
                                // Every key read here must be present; a missing one throws
                                // JSONException, which ends the loop and skips the adapter below.
                                String teamFlag  = jsonTeam.getString("crestURI").toString();
                                // Numeric fields are read as text and then parsed, e.g. 38 gives
                                // "38" and then 38; a non-integer such as 38.5 throws
                                // NumberFormatException.
                                int playedGames = Integer.parseInt(jsonTeam.getString("playedGames").toString());
                                int points = Integer.parseInt(jsonTeam.getString("points").toString());
                                int goalDifference = Integer.parseInt(jsonTeam.getString("goalDifference").toString());
                                LeagueTable m_leagueTable = new LeagueTable();
                                m_leagueTable.setPosition(i+1);
                                m_leagueTable.setTeamName(teamName);
                                m_leagueTable.setPlayedGames(playedGames);
                                m_leagueTable.setPoints(points);
                                m_leagueTable.setGoalDifference(goalDifference);
                                m_listLeagueTable.add(m_leagueTable);
                            }

                            // Created only when the whole array has parsed; the cast holds because
                            // m_listLeagueTable was created as an ArrayList.
                            m_adapter = new LeagueTableAdapter(getActivity().getApplicationContext(), getActivity(),(ArrayList<LeagueTable>) m_listLeagueTable);
                            System.out.println("------LeagueTableFragment "+ "LeagueTableAdapter " + " COUNT  --------- "+ m_adapter.getCount());
                            m_listView.setAdapter(m_adapter);
                        } catch (Exception e) {
                            System.out.println("Error : " + e.toString());
                        }
                        // Runs after the try, so the dialog closes and the queue stops even when
                        // parsing failed.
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
        queue.add(jsObjRequest);
    }

}
