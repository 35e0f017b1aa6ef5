/*
 * Holds one match's display strings (title, teams, times, score, status, group and flag URLs),
 * filled through setters and read through getters, none of which check or change the values.
 * convertDate stands apart from the fields: it rewrites a GMT timestamp string into the device's
 * time zone and does not touch them.
 */
package com.garbevan.aboutchelsea;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Fixture {
	private String m_title;
	private String m_match;
	private String m_timePlay;
	
	private String m_home;
	private String m_away;
	private String m_timeMatch;
	
	private String m_score;
	private String m_status;
	private String m_group;
	private String m_urlFlagHome;
	private String m_urlFlagAway;
	
	public void setTitle(String title) {
		this.m_title = title;
	}
	
	public void setHome(String home) {
		this.m_home = home;
	}
	
	public void setAway(String away) {
		this.m_away = away;
	}
	public void setMatch(String match) {
		this.m_match = match;
	}
	
	public void setTimeMatch(String timematch) {
		this.m_timeMatch = timematch;
	}
	
	public void setTimePlay(String timeplay) {
		this.m_timePlay = timeplay;
	}
	
	public void setScore(String score) {
		this.m_score = score;
	}
	
	public void setStatus(String status) {
		this.m_status = status;
	}
	
	public void setGroup(String group) {
		this.m_group = group;
	}
	
	public void setUrlFlagHome(String urlFlag) {
		this.m_urlFlagHome = urlFlag;
	}
	
	public void setUrlFlagAway(String urlFlag) {
		this.m_urlFlagAway = urlFlag;
	}
	//Get
	public String getTitle() {
		return this.m_title;
	}
	
	public String getMatch() {
		return this.m_match;
	}
	
	public String getTimePlay() {
		return this.m_timePlay;
	}

	public String getHome() {
		return this.m_home;
	}
	
	public String getAway() {
		return this.m_away;
	}
	
	public String getTimeMatch() {
		return this.m_timeMatch;
	}
	
	public String getScore() {
		return this.m_score;
	}
	public String getStatus() {
		return this.m_status;
	}
	public String getGroup() {
		return this.m_group;
	}
	public String getUrlFlagHome() {
		return this.m_urlFlagHome;
	}
	
	public String getUrlFlagAway() {
		return this.m_urlFlagAway;
	}
	
	// Converts a GMT time string to the device's time zone
	public String convertDate(String mDate) {
		String s = null;
		
		// Both formats use the same pattern, so only the zone changes: on a device at GMT+2 an
		// input ending 18:00:00 comes back ending 20:00:00, with the date rolling over past
		// midnight.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		
		try {
			Date date = sdf.parse(mDate);
			SimpleDateFormat sdfconvert = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdfconvert.setTimeZone(TimeZone.getDefault());
			    
			s = sdfconvert.format(date);
			
			Log.d("Fixture", " convert " + s);
		} catch (Exception e) {
		    s = null;
		}
		return s;
	}
}
