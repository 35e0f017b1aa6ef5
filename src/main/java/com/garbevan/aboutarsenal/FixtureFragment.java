/*
 * Downloads the club's fixtures as JSON with Volley when the view is created, turns each into a
 * Fixture, and lists them through FixtureAdapter, scrolled to the next upcoming match.
 * onCreateView shows a progress dialog and calls getListFixture. The response listener builds the
 * whole list, attaches the adapter and picks the row. Either listener closes the dialog and stops
 * the queue. Any exception while parsing ends the loop and skips setting the adapter, so nothing
 * is listed rather than a partial list. convertDate reads a stored match time back into a Date to
 * choose that row.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixtureFragment extends Fragment {

    /**
     * Set to each fixture's one-based index while parsing; inside onResponse the local pos
     * declared after the loop shadows it.
     */
    private static int pos = 0;
    private FixtureAdapter m_adapter = null;
    private ListView m_listView;
    private List<Fixture> m_listFixture;
    private Context m_context;
    private SQLiteDB myDB;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fixture, container, false);
        System.out.println("FFFFFFFFFFFFFFFF Champions  onCreateView ");
        m_listView = (ListView) rootView.findViewById(R.id.lv_listViewFixture);
        // The container must be non-null, as its context backs the dialog, the database helper and
        // the request queue.
        m_context = container.getContext();
        myDB = new SQLiteDB(m_context);

        pDialog = new ProgressDialog(m_context);
        pDialog.setMessage("Loading...");
        // Closed at the end of onResponse, after either a full parse or a caught exception, or in
        // onErrorResponse.
        pDialog.show();

        m_listFixture = new ArrayList<Fixture>();
        // get list fixture
        getListFixture();
        return rootView;
    }

    public void getListFixture() {
        final RequestQueue queue = Volley.newRequestQueue(m_context);
        String url = Identifier.m_fixtureLink;
        String requestBody = "";
        // GET with an empty body; Volley delivers both listeners on the main thread, so they may
        // update views directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response: " + response.toString());
                        try {
                            JSONArray fixtureArray = response.getJSONArray("fixtures");
                            System.out.println("leagueArray.length() : " + fixtureArray.length());

                            for (int i = 0; i < fixtureArray.length(); i++) {
                                System.out.println("index: " + i);
                                JSONObject jsonTeam = fixtureArray.getJSONObject(i);
                                pos = i + 1;

                                String home = jsonTeam.getString("homeTeamName").toString();

                                String away = jsonTeam.getString("awayTeamName").toString();

                                String status = jsonTeam.getString("status").toString();

                                int matchday = Integer.parseInt(jsonTeam.getString("matchday").toString());

                                Fixture m_teamFixture = new Fixture();
                                String category = "Premiere League ";
                                // The club's side always gets the m_fixtureHome image and the
                                // opponent the m_fixtureAway image; when the club plays away the
                                // two are swapped.
                                if (home.equals(Identifier.m_mainClubFixture)) {
                                    m_teamFixture.setUrlFlagHome(Identifier.m_fixtureHome);
                                    m_teamFixture.setUrlFlagAway(Identifier.m_fixtureAway);

                                } else {
                                    m_teamFixture.setUrlFlagHome(Identifier.m_fixtureAway);
                                    m_teamFixture.setUrlFlagAway(Identifier.m_fixtureHome);
                                }

                                // Shape "YYYY-MM-DDTHH:MM:SSZ" (GMT). Without a "Z", indexOf returns
                                // -1 and substring throws.
                                String timeMatch = jsonTeam.getString("date").toString();
                                // split date, then shown in the device's time zone
                                timeMatch = timeMatch.substring(0, timeMatch.indexOf("Z"));
                                timeMatch = timeMatch.replace("T", " ");
                                // The two substrings below assume the converted text has a space
                                // between date and time and ends in a three-character seconds
                                // part. With no space, indexOf gives -1 and substring throws,
                                // ending the whole parse.
                                timeMatch = m_teamFixture.convertDate(timeMatch);
                                m_teamFixture.setTimeMatch(timeMatch);
                                // to split time and date
                                int index_date = timeMatch.indexOf(" ");
                                // With the literal's trailing blank, a date part d gives "Premiere
                                // League  - d", with two spaces before the dash.
                                category = category + " - " + timeMatch.substring(0, index_date);
                                // get only time
                                String timePlay = timeMatch.substring(index_date, timeMatch.length() - 3);
                                m_teamFixture.setTimePlay(timePlay);
                                m_teamFixture.setHome(jsonTeam.getString("homeTeamName").toString());
                                m_teamFixture.setAway(jsonTeam.getString("awayTeamName").toString());
                                m_teamFixture.setStatus(status);
                                // Only FINISHED fixtures get a score, which the adapter then shows
                                // in place of the time.
                                if (status.equals("FINISHED")) {
                                    JSONObject jsonResult = jsonTeam.getJSONObject("result");
                                    String getResult = jsonResult.toString();
                                    String goalAway = "";
                                    if (jsonResult.getString("goalsAwayTeam") != null) {
                                        goalAway = jsonResult.getString("goalsAwayTeam").toString();
                                    } else {
                                        goalAway = getResult.substring(getResult.lastIndexOf(":") + 1, getResult.length() - 1);
                                    }
                                    // For example, goalsHomeTeam 2 and goalsAwayTeam 1 give "2 :
                                    // 1". getString turns numbers into text and throws if the key
                                    // is missing.
                                    String result = jsonResult.getString("goalsHomeTeam").toString() + " : " + goalAway;
                                    m_teamFixture.setScore(result);
                                }
                                else if(status.equals("SCHEDULED"))
                                {
                                    // Replacing the time with a word makes convertDate return null
                                    // later, so scheduled fixtures are never chosen as the scroll
                                    // target. Their timePlay was already set and is still shown.
                                    timeMatch="SCHEDULED";
                                    m_teamFixture.setTimeMatch(timeMatch);
                                }
                                m_teamFixture.setTitle(category);
                                // Appends to the list made in onCreateView, so a second call on
                                // the same view adds every fixture again.
                                m_listFixture.add(m_teamFixture);
                            }
                            // Needs the fragment still attached, since getActivity() supplies both
                            // contexts.
                            m_adapter = new FixtureAdapter(getActivity().getApplicationContext(), getActivity(), (ArrayList<Fixture>) m_listFixture);
                            // Index of the row to scroll to. It stays 0 both when the first entry
                            // qualifies and when none does.
                            int pos = 0;
                            // get fixture near current matches
                            int length = m_listFixture.size();
                            // Stops at the first entry whose parsed time is after now. The text was
                            // converted to the device's time zone, in which it is read.
                            for (int i = 0; i < m_listFixture.size(); i++) {
                                // Postponed entries are passed over even if their stored time lies
                                // in the future.
                                if(!(m_listFixture.get(i).getStatus().equals("POSTPONED"))) {
                                    if (m_listFixture.get(i).getTimeMatch() != null) {
                                        // entries without a parsable date are skipped
                                        Date matchDate = convertDate(m_listFixture.get(i).getTimeMatch());
                                        if (matchDate != null && matchDate.getTime() > (System.currentTimeMillis())) {
                                            pos = i;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Because 0 has two meanings, a FINISHED last entry, as when every
                            // match is played, sends the list to its end instead. With an empty
                            // list, get(-1) throws and the catch below absorbs it before the
                            // adapter is set.
                            if(pos==0)
                            {
                                String getStatus = m_listFixture.get(length - 1).getStatus();
                                if(getStatus.equals("FINISHED")) {
                                    pos = length - 1;
                                }
                            }

                            m_listView.setAdapter(m_adapter);
                            // scroll to the selected fixture
                            m_listView.setSelection(pos);
                            m_listView.requestFocus();
                        } catch (Exception e) {
                            System.out.println("Error : " + e.toString());
                        }
                        // Runs both after a full parse and after a caught exception, so a parse
                        // error does not leave the dialog up.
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
        // A new request queue is created on every call and stopped once the answer is in.
        queue.add(jsObjRequest);
    }

    public Date convertDate(String mDate) {
        Date date = null;
        // Parses in the default time zone. Any failure, such as the text SCHEDULED, is swallowed
        // and gives null, which the caller treats as having no date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(mDate);
        } catch (Exception e) {
        }
        return date;
    }
}
