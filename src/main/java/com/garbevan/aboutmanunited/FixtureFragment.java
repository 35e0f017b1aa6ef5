/*
 * Shows a team's fixture list. onCreateView inflates the layout, shows a progress dialog and calls
 * getListFixture, which sends one GET for the fixtures JSON. The response handler turns each
 * element of the fixtures array into a Fixture, setting names, flag URLs by home or away side,
 * date, kick-off time and either a score or the status. It then builds a FixtureAdapter over the
 * collected list and scrolls to the first upcoming match. Both the success and the error handler
 * dismiss the dialog and stop the queue, so the dialog lasts for exactly one request.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixtureFragment extends Fragment {
    private ListView m_listView;
    private Context m_context;
    private List<Fixture> m_listFixture;
    private static int pos = 0;
    private FixtureAdapter m_adapter;
    private ProgressDialog pDialog;
    private SQLiteDB myDB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_fixture, container, false);

        System.out.println("FFFFFFFFFFFFFFFF Champions  onCreateView ");

        m_listView = (ListView)rootView.findViewById(R.id.lv_listViewFixture);
        // The context comes from the parent container, so container must be non-null here; the
        // database helper, the dialog, the queue and the toast all use it.
        m_context = container.getContext();
        myDB = new SQLiteDB(m_context);

        pDialog = new ProgressDialog(m_context);
        pDialog.setMessage("Loading...");
        // The dialog stays up until the response or error handler closes it.
        pDialog.show();

        m_listFixture = new ArrayList<Fixture>();
        getListFixture();
        return rootView;
    }

    /**
     * Each call creates a new request queue, stopped once the answer is in; Volley delivers the
     * response on the main thread, so the list view can be touched directly.
     */
    public void getListFixture() {
       // Instantiate the RequestQueue.
        final RequestQueue queue = Volley.newRequestQueue(m_context);
        String url = "http://api.football-data.org/v1/teams/66/fixtures";
        String requestBody = "";
        System.out.println("call http://api.football-data.org/v1/teams/66/fixtures");
        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, requestBody,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println("Response: " + response.toString());
                    try {
                        JSONArray fixtureArray = response.getJSONArray("fixtures");
                        System.out.println("leagueArray.length() : " + fixtureArray.length());

                        // Any JSON or parse exception inside this loop jumps to the catch below,
                        // so no adapter is set and the list stays empty even if earlier fixtures
                        // parsed; the dialog is still dismissed afterwards.
                        for(int i = 0; i < fixtureArray.length(); i++){
                            System.out.println("index: " + i);
                            JSONObject jsonTeam = fixtureArray.getJSONObject(i);
                            pos = i + 1;
                            String homeTeam = jsonTeam.getString("homeTeamName").toString();
                            jsonTeam.getString("awayTeamName").toString();
                            String status = jsonTeam.getString("status").toString();
                            Integer.parseInt(jsonTeam.getString("matchday").toString());
                            Fixture m_teamFixture = new Fixture();
                            String titleTime = "Premiere League ";
                            // The two flag URLs swap slots on this test: the first URL goes to the
                            // home slot when the home name matches the literal, and to the away
                            // slot otherwise, so each image stays with the same side.
                            if(homeTeam.equals("Manchester United FC")){
                                m_teamFixture.setUrlFlagHome("https://scontent-hkg3-1.xx.fbcdn.net/v/t1.0-9/13592770_295951560758468_384950293984353685_n.png?oh=645208f1e715ac69de9d40018de4a813&oe=57EC5361");
                                m_teamFixture.setUrlFlagAway("https://scontent-hkg3-1.xx.fbcdn.net/v/t1.0-9/13620229_295962260757398_1858267279347804084_n.png?oh=7d6ce4e18f678eac2798d33a0d3ac15f&oe=5830A034");
                            }
                            else{
                                m_teamFixture.setUrlFlagHome("https://scontent-hkg3-1.xx.fbcdn.net/v/t1.0-9/13620229_295962260757398_1858267279347804084_n.png?oh=7d6ce4e18f678eac2798d33a0d3ac15f&oe=5830A034");
                                m_teamFixture.setUrlFlagAway("https://scontent-hkg3-1.xx.fbcdn.net/v/t1.0-9/13592770_295951560758468_384950293984353685_n.png?oh=645208f1e715ac69de9d40018de4a813&oe=57EC5361");
                            }
                            String timeMatch = jsonTeam.getString("date").toString();
                            // Turns "YYYY-MM-DDThh:mm:ssZ" into "YYYY-MM-DD hh:mm:ss" in the device's
                            // time zone, the pattern convertDate parses; a date without Z makes
                            // substring throw.
                            timeMatch = timeMatch.substring(0, timeMatch.indexOf("Z"));
                            timeMatch = timeMatch.replace("T", " ");
                            timeMatch = m_teamFixture.convertDate(timeMatch);
                            m_teamFixture.setTimeMatch(timeMatch);

                            // After conversion the string is 19 characters, "YYYY-MM-DD hh:mm:ss",
                            // with the space at index 10. The title takes the first 10 characters,
                            // and substring(10, 16) gives " hh:mm", which keeps the leading space
                            // and drops the seconds.
                            int index_date = timeMatch.indexOf(" ");
                            titleTime += " - " + (timeMatch.substring(0, index_date));
                            String timePlay = timeMatch.substring(index_date, timeMatch.length() - 3);
                            m_teamFixture.setTimePlay(timePlay);

                            m_teamFixture.setHome(jsonTeam.getString("homeTeamName").toString());
                            m_teamFixture.setAway(jsonTeam.getString("awayTeamName").toString());
                            m_teamFixture.setStatus(status);
                            // Only FINISHED entries get a score, and the adapter shows the score
                            // in preference to the kick-off time.
                            if(status.equals("FINISHED")) {
                                JSONObject jsonResult = jsonTeam.getJSONObject("result");
                                String getResult = jsonResult.toString();
                                String goalAway = "";
                                if(jsonResult.getString("goalsAwayTeam") != null){
                                    goalAway = jsonResult.getString("goalsAwayTeam").toString();
                                }
                                else{
                                    goalAway = getResult.substring(getResult.lastIndexOf(":") + 1, getResult.length() - 1);
                                }
                                // The score text is home goals, " : ", then away goals; for
                                // example 2 and 1 give "2 : 1".
                                String result = jsonResult.getString("goalsHomeTeam").toString() + " : " + goalAway;
                                m_teamFixture.setScore(result);
                            }
                            else if(status.equals("SCHEDULED") ){
                                m_teamFixture.setTimeMatch("SCHEDULED");
                            }
                            m_teamFixture.setTitle(titleTime);
                            m_listFixture.add(m_teamFixture);
                        }
                        // The fragment must still be attached when the response arrives, because
                        // getActivity() is dereferenced here. The cast holds because m_listFixture
                        // was created as an ArrayList.
                        m_adapter = new FixtureAdapter(getActivity().getApplicationContext(), getActivity(), (ArrayList<Fixture>)m_listFixture);
                        int location = 0;
                        int locationFinal = m_listFixture.size();
                        // Find the first match that is still to come
                        for(int i = 0; i < m_listFixture.size(); i++){
                            if(m_listFixture.get(i).getTimeMatch() != null && !m_listFixture.get(i).getStatus().equals("POSTPONED")){
                                Date matchDate = convertDate(m_listFixture.get(i).getTimeMatch());
                                if(matchDate != null && matchDate.getTime() > System.currentTimeMillis()){
                                    location = i;
                                    break;
                                }
                            }
                        }

                        // A location of 0 means either no future match was found or the first
                        // entry is the next one. If the last entry is FINISHED, the view jumps to
                        // the last fixture instead; for example, 38 finished entries give location
                        // 37.
                        if(location == 0 && m_listFixture.get(locationFinal - 1).getStatus().equals("FINISHED")){
                            location = locationFinal - 1;
                        }

                        m_listView.setAdapter(m_adapter);
                        // setSelection scrolls the list so the chosen fixture sits at the top.
                        m_listView.setSelection(location);         // move to an item
                        m_listView.requestFocus();                 // request focus for the list view
                    }
                    catch (Exception e){
                        System.out.println("Error : " + e.toString());
                    }
                    // Runs after the try/catch, so the dialog closes and the queue stops on both
                    // success and parse failure.
                    pDialog.dismiss();
                    queue.stop();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP failure the list stays empty and a short toast asks for
                    // a connection.
                    pDialog.dismiss();
                    queue.stop();
                    Toast.makeText(m_context, "Please connect network to show Fixtures", Toast.LENGTH_SHORT).show();
                }
            });
        // Add the request to the RequestQueue.
        queue.add(jsObjRequest);
    }
    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" pattern in the device's default time zone. Any parse
     * failure is swallowed and gives null, which the caller treats as no date. A new formatter is
     * built on each call, so no SimpleDateFormat instance is shared.
     */
    public Date convertDate(String mDate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(mDate);
        } catch (Exception e) {
        }
        return date;
    }
}
