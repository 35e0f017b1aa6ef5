/*
 * Holds one match's display fields as strings that are set and read one by one: title, teams,
 * times, score, status, group and flag image links. It also converts GMT timestamps to the
 * device's time zone. convertDate doesn't read or change the fields; it only formats the string it
 * is given.
 */
package com.garbevan.aboutmanunited;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Fixture {
    private String m_title;
    private String m_home;
    private String m_away;
    private String m_match;
    private String m_timeMatch;
    private String m_timePlay;
    private String m_score;
    private String m_status;
    private String m_group;
    private String m_urlFlagHome;
    private String m_urlFlagAway;

    public Fixture() {
        super();
    }
    public void setTitle(String title){
        m_title = title;
    }
    public void setHome(String home){
        m_home = home;
    }
    public void setAway(String away){
        m_away = away;
    }
    public void setMatch(String match){
        m_match = match;
    }
    public void setTimeMatch(String timematch){
        m_timeMatch = timematch;
    }
    public void setTimePlay(String timeplay){
        m_timePlay = timeplay;
    }
    public void setScore(String score){
        m_score = score;
    }
    public void setStatus(String status){
        m_status = status;
    }
    public void setGroup(String group){
        m_group = group;
    }
    public void setUrlFlagHome(String urlFlag){
        m_urlFlagHome = urlFlag;
    }
    public void setUrlFlagAway(String urlFlag){
        m_urlFlagAway = urlFlag;
    }
    public String getTitle() {
        return m_title;
    }
    public String getMatch() {
        return m_match;
    }
    public String getTimePlay() {
        return m_timePlay;
    }

    public String getHome() {
        return m_home;
    }
    public String getAway(){
        return m_away;
    }
    public String getTimeMatch(){
        return m_timeMatch;
    }
    public String getScore(){
        return m_score;
    }
    public String getStatus(){
        return m_status;
    }
    public String getGroup(){
        return m_group;
    }
    public String getUrlFlagHome(){
        return m_urlFlagHome;
    }
    public String getUrlFlagAway(){
        return m_urlFlagAway;
    }
    // converts a GMT date string to the device's default time zone; null if it can't be parsed
    public String convertDate(String mDate){
        // Input and output both use 24-hour HH.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsing as GMT and formatting in TimeZone.getDefault() shifts only the clock time, e.g.
        // "... 10:00:00" becomes "... 12:00:00" on a device at UTC+2, while the pattern stays the
        // same.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        String s = null;
        // Any failure, including null or badly shaped input, ends in a null return and not an
        // exception.
        try {
            Date date=sdf.parse(mDate);
            // Both formatters are created per call, so separate calls share no SimpleDateFormat
            // state.
            SimpleDateFormat sdfconvert=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdfconvert.setTimeZone(TimeZone.getDefault());
            s=sdfconvert.format(date);
            Log.d("Fixture"," convert "+s);
        } catch (Exception e) {
            s = null;
        }
        return s;
    }



}
