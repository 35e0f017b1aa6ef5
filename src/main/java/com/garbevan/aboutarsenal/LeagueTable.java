/*
 * Holds one team's row in a league standing: its position, name, crest image and match statistics.
 * LeagueTableFragment fills only position, name, played games, points and goal difference through
 * the setters, so the other fields keep their default 0 or null. LeagueTableAdapter reads those
 * five values back through the get_ methods to draw a row.
 */
package com.garbevan.aboutarsenal;

public class LeagueTable {
    int id_leagueTable;
    int id_team;
    int id_league;
    int m_matchDay;
    int m_position;
    String m_teamName;
    String m_urlImageTeam;
    int m_playMatch;
    int m_points;
    int m_wins;
    int m_draws;
    int m_losses;
    int m_goals;
    int m_goalsAgainst;
    int m_goalDifference;

    public void LeagueTable() {

    }

    /**
     * Copies each argument into its matching field in one call; goalDifferent goes to
     * m_goalDifference.
     */
    public void LeagueTable(int idLeagueTable, int idTeam, int idLeague, int matchDay, int position, String teamName, String urlImage,
                            int playMatch, int points, int wins, int draws, int losses, int goals, int goalsAgainst, int goalDifferent) {
        id_leagueTable = idLeagueTable;
        id_team = idTeam;
        id_league = idLeague;
        m_matchDay = matchDay;
        m_position = position;
        m_teamName = teamName;
        m_urlImageTeam = urlImage;
        m_playMatch = playMatch;
        m_points = points;
        m_wins = wins;
        m_draws = draws;
        m_losses = losses;
        m_goals = goals;
        m_goalsAgainst = goalsAgainst;
        m_goalDifference = goalDifferent;
    }

    public String get_teamName() {
        return m_teamName;
    }

    public String get_urlImageTeam() {
        return m_urlImageTeam;
    }

    public int get_playMatch() {
        return m_playMatch;
    }

    public int get_points() {
        return m_points;
    }

    public int get_position() {
        return m_position;
    }

    public int get_wins() {
        return m_wins;
    }

    public int get_draws() {
        return m_draws;
    }

    public int get_losses() {
        return m_losses;
    }

    public int get_goals() {
        return m_goals;
    }

    public int get_goalsAgainst() {
        return m_goalsAgainst;
    }

    public int get_goalDifference() {
        return m_goalDifference;
    }
    /**
     * The setters cover exactly the five values the table row displays.
     */
    public void setPosition(int pos)
    {
        m_position = pos;
    }
    /**
     * Writes the same field that get_playMatch returns.
     */
    public void setPlayedGames(int playedMatch)
    {
        m_playMatch = playedMatch;
    }
    public void setPoints(int points)
    {
        m_points = points;
    }
    public void setGoalDifference(int goalDifference)
    {
        m_goalDifference = goalDifference;
    }
    public void setTeamName(String name)
    {
        m_teamName = name;
    }

}
