/*
 * Holds one club's id, name and two URL strings, set only through the four-argument constructor
 * and read back through getters, since no setters exist.
 */
package com.garbevan.aboutchelsea;

public class Club {
	
	private int id_club;
	private String m_nameClub;
	private String m_urlApp;
	private String m_urlImage;
	
	/**
	 * Leaves the id at 0 and all three strings null.
	 */
	public Club() {
		
	}
	public Club(int id, String nameClub, String urlApp, String urlImage) {
		this.id_club = id;
		this.m_nameClub = nameClub;
		this.m_urlApp = urlApp;
		this.m_urlImage = urlImage;  
	}
	
	public int getIdClub() {
		return this.id_club;
	}
	public String getNameClub() {
		return this.m_nameClub;
	}
	public String getUrlApp() {
		return this.m_urlApp;
	}
	public String get_urlImage() {
		return this.m_urlImage;
	}
}
