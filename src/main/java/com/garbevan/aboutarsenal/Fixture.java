/*
 * Holds one match fixture: strings for the title, teams, match, times, score, status, group and
 * the two flag URLs, each with its own setter and getter. convertDate works apart from those
 * fields: it reads a "yyyy-MM-dd HH:mm:ss" string as GMT and writes the same moment, in the same
 * pattern, in the device's default time zone.
 */
package com.garbevan.aboutarsenal;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Fixture {


    private String m_title;
    private String m_home;
    private String m_away;
    private String m_match;
    private String m_timeMatch,m_timePlay;
    private String m_score;
    private String m_status;
    private String m_group;
    private String m_urlFlagHome,m_urlFlagAway;


    public void setTitle(String title)
    {
        this.m_title = title;
    }

    public void setHome(String home)
    {
        this.m_home = home;
    }

    public void setAway(String away)
    {
        this.m_away = away;
    }

    public void setMatch(String match)
    {
        this.m_match= match;
    }

    public void setTimeMatch(String timematch)
    {
        this.m_timeMatch = timematch;
    }

    public void setTimePlay(String timeplay) { this.m_timePlay = timeplay;}

    public void setScore(String score)
    { this.m_score = score;}

    public void setStatus(String status)
    { this.m_status = status;}

    public void setGroup(String group)
    { this.m_group = group;}

    public void setUrlFlagHome(String urlFlag)
    { this.m_urlFlagHome = urlFlag;}

    public void setUrlFlagAway(String urlFlag)
    { this.m_urlFlagAway = urlFlag;}

    public String getTitle()
    {
        return m_title;
    }

    public String getMatch()
    {
        return m_match;
    }
    public String getTimePlay()
    {
        return m_timePlay;
    }

    public String getHome()
    {
        return  m_home;
    }

    public String getAway(){
        return m_away;
    }

    public String getTimeMatch()
    {
        return m_timeMatch;
    }

    public String getScore()
    {
        return m_score;
    }

    public String getStatus()
    {
        return m_status;
    }

    public String getGroup() {return m_group;}

    public String getUrlFlagHome() {return m_urlFlagHome;}

    public String getUrlFlagAway() { return m_urlFlagAway; }

    /**
     * On a device set to GMT+2, an input ending in "18:30:00" comes back ending in "20:30:00", and
     * the date part moves too when the shift crosses midnight; any exception while parsing or
     * formatting returns null.
     */
    public String convertDate(String mDate)
    {
        // try to convert time match to expect time
        String mConDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone time= TimeZone.getTimeZone("GMT");
        sdf.setTimeZone(time);
        try {
// get the current date in receive GMT, time zone
            Date date = sdf.parse(mDate);
// re-format in our local time zone
            SimpleDateFormat sdfconvert = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The default zone is read on each call, so a change to the device's zone shows in the
            // next conversion.
            sdfconvert.setTimeZone(TimeZone.getDefault());

            mConDate = sdfconvert.format(date);
            Log.d("Fixture"," convert " + mConDate);

        }catch(Exception e)
        {
            mConDate = null;
        }
        return mConDate;
    }
}
