/*
 * Holds a club's numeric id, name, app link and image link, all set together by the four-argument
 * constructor and read through getters. The no-argument constructor leaves the strings null and
 * the id zero.
 */
package com.garbevan.aboutmanunited;

public class Club {
    private int id_club;
    private String m_nameClub;
    private String m_urlApp;
    private String m_urlImage;

    public Club( ){}
    public Club( int id,String nameClub, String urlApp,String urlImage){
        super();
        id_club = id;
        m_nameClub = nameClub;
        m_urlApp = urlApp;
        m_urlImage = urlImage;
    }
    public int getIdClub(){
        return id_club;
    }
    public String getNameClub(){
        return m_nameClub;
    }
    public String getUrlApp(){
        return m_urlApp;
    }
    public String get_urlImage(){
        return m_urlImage;
    }
}
