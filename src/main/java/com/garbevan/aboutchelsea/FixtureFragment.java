/*
 * Shows the main club's fixture list. onCreateView inflates the layout, opens a progress dialog
 * and calls getListFixture, which sends one JSON GET through Volley. The response listener turns
 * each element of the "fixtures" array into a Fixture, builds a FixtureAdapter over the collected
 * list and scrolls to the first upcoming match; the error listener shows a toast instead. Both
 * listeners close the dialog and stop the per-call queue, and convertDate parses the local date
 * strings the selection step compares with the current time.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixtureFragment extends Fragment{

    private List<Fixture> m_listFixture;
    private FixtureAdapter m_adapter;
    private ListView m_listView;
    private Context m_context;
    private static int pos=0;
    private SQLiteDB myDB;
    private ProgressDialog pDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_fixture, container,   false);

        System.out.println("FFFFFFFFFFFFFFFF Champions "+ " onCreateView ");

        m_listView = (ListView) rootView.findViewById(R.id.lv_listViewFixture);
        // The container supplies the Context for the database helper, the dialog and the request
        // queue; getListFixture relies on m_context being set here first.
        m_context = container.getContext();
        myDB = new SQLiteDB(m_context);
        pDialog = new ProgressDialog(m_context);
        pDialog.setMessage("Loading...");
        // The dialog stays up until onResponse or onErrorResponse closes it.
        pDialog.show();
        m_listFixture = new ArrayList<Fixture>();
        getListFixture();
        return rootView;
    }

    /**
     * Creates a queue per call, stopped once the answer is in, and sends one GET. Parsing, adapter
     * setup and selection all happen in the response callback.
     */
    public void getListFixture() {
        // Instantiate the RequestQueue.
        final RequestQueue queue = Volley.newRequestQueue(m_context);
        String url = Identifier.m_fixtureLink;

        String requestBody="";
        // Request a JSON response from the provided URL.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response: " + response.toString());
                        try {
                            // A missing key or malformed value throws inside this try, which ends
                            // the loop and skips the adapter setup, so the list shows nothing
                            // while the dialog is still closed below.
                            JSONArray fixtureArray = response.getJSONArray("fixtures");
                            System.out.println("leagueArray.length() : " + fixtureArray.length());

                            for(int i=0 ; i< fixtureArray.length();i++)
                            {
                                System.out.println("index: "+ i);
                                JSONObject jsonTeam = fixtureArray.getJSONObject(i);
                                pos = i+1;
                                String home = jsonTeam.getString("homeTeamName").toString();
                                String away = jsonTeam.getString("awayTeamName").toString();
                                String status = jsonTeam.getString("status").toString();
                                int matchDay = Integer.parseInt(jsonTeam.getString("matchday").toString());
                                Fixture m_teamFixture = new Fixture();
                                String title = "Premiere League ";
                                if (home.equals(Identifier.m_mainClubFixture)) // main club plays at home: swap the crests accordingly
                                {
                                    // m_fixtureHome always marks the main club: it goes on the
                                    // home side when the main club plays at home and on the away
                                    // side otherwise, judged by exact string equality with the
                                    // home team name.
                                    m_teamFixture.setUrlFlagHome(Identifier.m_fixtureHome);
                                    m_teamFixture.setUrlFlagAway(Identifier.m_fixtureAway);
                                }
                                else
                                {
                                    m_teamFixture.setUrlFlagHome(Identifier.m_fixtureAway);
                                    m_teamFixture.setUrlFlagAway(Identifier.m_fixtureHome);
                                }
                                String timeMatch = jsonTeam.getString("date").toString();
                                // "yyyy-MM-ddTHH:mm:ssZ" (GMT) becomes "yyyy-MM-dd HH:mm:ss" in the
                                // device's time zone. The string must contain 'Z', or
                                // substring(0, -1) throws.
                                timeMatch = timeMatch.substring(0, timeMatch.indexOf("Z"));
                                timeMatch =  timeMatch.replace("T", " ");
                                timeMatch = m_teamFixture.convertDate(timeMatch);
                                m_teamFixture.setTimeMatch(timeMatch);
                                // For converted text of the form yyyy-MM-dd HH:mm:ss, index_date
                                // is 10, so the title gets the 10-character date part and timePlay
                                // is substring(10, 16), e.g. " 14:00": the hours and minutes with
                                // a leading space, without the seconds.
                                int index_date = timeMatch.indexOf(" ");
                                title +=   " - " + timeMatch.substring(0, index_date) ;
                                String timePlay = timeMatch.substring(index_date, timeMatch.length()-3);
                                m_teamFixture.setTimePlay(timePlay);
                                m_teamFixture.setHome(jsonTeam.getString("homeTeamName").toString());
                                m_teamFixture.setAway(jsonTeam.getString("awayTeamName").toString());
                                m_teamFixture.setStatus(status);
                                // Only FINISHED matches are given a score here, which
                                // FixtureAdapter then shows in place of timePlay.
                                if (status.equals("FINISHED"))
                                {
                                    JSONObject jsonResult = jsonTeam.getJSONObject("result");
                                    String getResult = jsonResult.toString();
                                    String goalAway = "";

                                    if (jsonResult.getString("goalsAwayTeam") != null)
                                        goalAway = jsonResult.getString("goalsAwayTeam").toString();
                                    else
                                    {
                                        // Takes the text between the last colon and the closing
                                        // brace of the result's JSON text, e.g. "0" from
                                        // {"goalsHomeTeam":2,"goalsAwayTeam":0}.
                                        goalAway = getResult.substring(getResult.lastIndexOf(":")+1, getResult.length()-1); // goalsAwayTeam:0}
                                    }
                                    String result = jsonResult.getString("goalsHomeTeam").toString() + " : " + (goalAway);
                                    m_teamFixture.setScore(result);
                                }
                                else
                                {
                                    if (status.equals("SCHEDULED"))
                                    {
                                        // Replacing the stored date text means convertDate later
                                        // returns null for this entry, so the selection loop never
                                        // picks a SCHEDULED fixture; timePlay was already set and
                                        // still holds the kick-off time.
                                        timeMatch = "SCHEDULED";
                                        m_teamFixture.setTimeMatch(timeMatch);
                                    }
                                }
                                m_teamFixture.setTitle(   title);
                                m_listFixture.add(m_teamFixture);
                            }

                            // Built only after every entry has parsed; the adapter holds
                            // m_listFixture itself, and the cast works because the list was
                            // created as an ArrayList.
                            m_adapter = new FixtureAdapter(getActivity().getApplicationContext(), getActivity(),(ArrayList<Fixture>) m_listFixture);
                            // select the first match that is still to be played
                            int pos = 0;
                            int length = m_listFixture.size();
                            for (int i=0;i<m_listFixture.size();i++)
                            {
                                // Entries whose text does not parse, such as SCHEDULED ones, drop
                                // out at the null check before getTime is called.
                                if ( (!m_listFixture.get(i).getStatus().equals("POSTPONED")) &&  m_listFixture.get(i).getTimeMatch() !=null && convertDate(m_listFixture.get(i).getTimeMatch()) != null && convertDate(m_listFixture.get(i).getTimeMatch()).getTime() > System.currentTimeMillis() )
                                {
                                    pos = i;
                                    break;
                                }
                            }
                            // pos is still 0 either when no upcoming match exists or when the
                            // first fixture is the upcoming one; in both cases a FINISHED last
                            // fixture moves the selection to the end, e.g. 38 finished fixtures
                            // give pos 37. With an empty array, get(length-1) throws and the catch
                            // skips setting the adapter.
                            if (pos==0)
                            {
                                if (m_listFixture.get(length-1).getStatus().equals("FINISHED"))
                                {
                                    pos = length -1;
                                }
                            }
                            m_listView.setAdapter(m_adapter);
                            m_listView.setSelection(pos);
                            m_listView.requestFocus();
                        } catch (Exception e) {
                            System.out.println("Error : " + e.toString());
                        }
                        // Runs after the try, so the dialog closes and the queue stops whether
                        // parsing succeeded or not.
                        pDialog.dismiss();
                        queue.stop();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                queue.stop();
                Toast.makeText(m_context, "Please connect network to show Fixtures", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsObjRequest);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns null on any
     * failure, including null or "SCHEDULED" input, so callers must check for null.
     */
    public Date convertDate(String mDate)
    {
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(mDate);
        }
        catch (Exception ex)
        {

        }
        return date;
    }
}
