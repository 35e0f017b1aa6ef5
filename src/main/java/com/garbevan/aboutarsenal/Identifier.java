/*
 * Holds shared, mutable static strings: the club's names, news paths, the fixtures endpoint, two
 * flag image locations and an ad unit id.
 */
package com.garbevan.aboutarsenal;

public class Identifier {
    public static String m_mainNews = "/YOUR_PAGE_ID/posts";
    public static String m_secondNews = "/YOUR_PAGE_ID/posts2";
    public static String m_mainClub = "Arsenal";
    public static String m_transferNews = "Transfer News";
    /**
     * Must equal the API's team name exactly, since fixture flag order and table highlighting both
     * compare it with equals.
     */
    public static String m_mainClubFixture = "Arsenal FC";
    // API
    public static String m_fixtureLink = "http://api.football-data.org/v1/teams/57/fixtures";
    public static String m_fixtureAway = "https://images.example/flag_away.png";
    public static String m_fixtureHome = "https://images.example/flag_home.png";
    public static String m_unitAdInterstitial = "YOUR_AD_UNIT_ID";
}
