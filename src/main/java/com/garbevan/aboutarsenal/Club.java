/*
 * Holds one club's id, name, app URL and image URL, which are set only through the four-argument
 * constructor; the empty constructor leaves the strings null and the id 0.
 */
package com.garbevan.aboutarsenal;

public class Club {
    private int id_club;
    private String m_nameClub;
    private String m_urlApp;
    private String m_urlImage;

    public Club()
    {
    }

    public Club(int id,String nameClub, String urlApp, String urlImage)
    {
        this.id_club = id;
        this.m_nameClub = nameClub;
        this.m_urlApp = urlApp;
        this.m_urlImage = urlImage;
    }

    public int getIdClub()
    {
        return this.id_club;
    }

    public String getNameClub()
    {
        return this.m_nameClub;
    }

    public String getUrlApp()
    {
        return this.m_urlApp;
    }

    public String get_urlImage()
    {
        return this.m_urlImage;
    }
}
