/*
 * Holds shared settings as mutable public static strings. m_mainClubFixture must equal the API's
 * team name exactly, because FixtureFragment and LeagueTableAdapter compare against it with
 * equals.
 */
package com.garbevan.aboutchelsea;

public class Identifier {


    // NEWS WEB PAGE CHELSEA
    public static String m_mainNews ="/629173817240831/posts";
    public static String m_secondNews ="/629173817240831/posts2";
    public static String m_mainClub ="Chelsea";
    public static String m_transferNews = "Transfer News";

    // FIXTURE
    public static String m_mainClubFixture = "Chelsea FC";
    public static String m_fixtureLink = "http://api.football-data.org/v1/teams/61/fixtures";
    /**
     * Crest for the opponent's side; m_fixtureHome is the main club's crest.
     */
    public static String m_fixtureAway = "https://scontent-hkg3-1.xx.fbcdn.net/v/t1.0-9/13728941_641439292680950_9105815473465839868_n.png?oh=8c744a8559436460337eef20198f0281&oe=57F558C0";
    public static String m_fixtureHome = "https://scontent-hkg3-1.xx.fbcdn.net/v/t1.0-9/13718628_641439219347624_7547030318365606976_n.png?oh=882780116adf2491a885cdcc14c2c944&oe=5829D286";



    public static String m_unitAdInterstitial = "YOUR_AD_UNIT_ID";



}
