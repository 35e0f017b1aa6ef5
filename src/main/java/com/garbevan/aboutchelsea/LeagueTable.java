/*
 * Holds one team's row of the league standings: rank, name, played games, points and goal
 * difference, plus ids, results and goal counts. LeagueTableFragment fills a row through the set
 * methods and LeagueTableAdapter reads it through the get_ methods; fields nobody sets stay at 0
 * or null.
 */
package com.garbevan.aboutchelsea;

public class LeagueTable {

       /**
        * The ids are written only by the all-argument LeagueTable method; rows built by
        * LeagueTableFragment leave them at 0.
        */
       int  id_leagueTable;
       int  id_team;
       int  id_league;
       int    m_matchDay;
       int    m_position;
       String m_teamName;
       String m_urlImageTeam;
       int    m_playMatch;
       int    m_points;
       int    m_wins;
       int    m_draws;
       int    m_losses;
       int    m_goals;
       int    m_goalsAgainst;
       int    m_goalDifference;

         /**
          * A void method that shares the class name, not a constructor; it does nothing, and new
          * LeagueTable() runs the implicit no-argument constructor.
          */
         public void LeagueTable(){

        }
        /**
         * Also a void method, so it must be called on an existing instance; it overwrites every
         * field in one call.
         */
        public void LeagueTable(int idLeagueTable,int idTeam,int idLeague,int matchDay,int position,
                                String teamName,String urlImage,int playMatch,int points ,int wins,int draws,int losses
        ,int goals,int goalsAgainst,int goalDifference ){
            this.id_leagueTable = idLeagueTable;
            this.id_team = idTeam;
            this.id_league = idLeague;
            this.m_matchDay = matchDay;
            this.m_position = position;
            this.m_teamName = teamName;
            this.m_urlImageTeam = urlImage;
            this.m_playMatch = playMatch;
            this.m_points = points;
            this.m_wins = wins;
            this.m_draws = draws;
            this.m_losses = losses;
            this.m_goals = goals;
            this.m_goalsAgainst = goalsAgainst;
            this.m_goalDifference = goalDifference;
        }

        public String get_teamName(){
            return this.m_teamName;
        }
        public String get_urlImageTeam(){
            return this.m_urlImageTeam;
        }
        public int get_playMatch(){
            return this.m_playMatch;
        }
        public int get_points(){
            return this.m_points;
        }
        public int get_position(){
            return this.m_position;
        }
        public int get_wins(){
            return this.m_wins;
        }
        public int get_draws(){
            return this.m_draws;
        }
        public int get_losses(){
            return this.m_losses;
        }
        public int get_goals(){
            return this.m_goals;
        }
        public int get_goalsAgainst(){
            return this.m_goalsAgainst;
        }
        public int get_goalDifference(){
            return this.m_goalDifference;
        }

        /**
         * Holds the 1-based rank; LeagueTableFragment passes the array index plus one.
         */
        public void setPosition(int pos){
            this.m_position = pos;
        }
        /**
         * Writes m_playMatch, the value that get_playMatch returns.
         */
        public void setPlayedGames(int playedMatch){
            this.m_playMatch = playedMatch;
        }

        public void setPoints(int p){
            this.m_points = p;
        }

        public void setGoalDifference(int goalDifference){
            this.m_goalDifference = goalDifference;
        }

        public void setTeamName(String name){
            this.m_teamName = name;
        }
}
