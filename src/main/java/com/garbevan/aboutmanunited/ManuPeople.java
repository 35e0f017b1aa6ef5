package com.garbevan.aboutmanunited;

/**
 * A player, legend or manager row. The no-argument constructor leaves the string fields null,
 * except m_international, and the numbers at 0.
 */
public class ManuPeople {
    private int id_people;
    private int id_submenu;
    private String m_name;
    private int m_peopleNo = 0;         // The number of player on the shirt
    private String m_position;
    private String m_birthDate;
    private String m_birthPlace;
    private int m_appearances;
    private int m_goalScored;
    private String m_dateJoined;
    private String m_unitedDebut;
    private String m_international = "";
    private String m_leftUnited;
    private String m_managerFrom;
    private int m_yearsAsManager;
    private int m_yearsAtClub;
    private String m_description;
    private String m_urlImage;

    public ManuPeople() {

    }

    /**
     * All fields are set by position. With 18 arguments and several neighbouring int or String
     * ones, a swapped pair still compiles.
     */
    public ManuPeople(int people, int submenu, String Name, int people_no, String position,
                      String Birthdate, String Birthplace, int Appearances, int Goals_Scored, String Date_Joined, String United_Debut,
                      String International, String Left_United, String Manager_From, int Years_as_Manager, int Years_at_Club, String Description,
                      String Image) {
        id_people = people;
        id_submenu = submenu;
        m_name = Name;
        m_peopleNo = people_no;
        m_position = position;
        m_birthDate = Birthdate;
        m_birthPlace = Birthplace;
        m_appearances = Appearances;
        m_goalScored = Goals_Scored;
        m_dateJoined = Date_Joined;
        m_unitedDebut = United_Debut;
        m_international = International;
        m_leftUnited = Left_United;
        m_managerFrom = Manager_From;
        m_yearsAsManager = Years_as_Manager;
        m_yearsAtClub = Years_at_Club;
        m_description = Description;
        m_urlImage = Image;
    }


    public int getId_people() {
        return id_people;
    }

    public int getId_submenu() {
        return id_submenu;
    }

    public String getName() {
        return m_name;
    }

    public int getPeople_no() {
        return m_peopleNo;
    }

    public String getM_position() {
        return m_position;
    }

    /**
     * String.valueOf turns a null birth date into the text "null" rather than returning null.
     */
    public String getBirthdate() {
        return String.valueOf( m_birthDate);
    }

    public String getBirthplace() {
        return m_birthPlace;
    }

    public int getAppearances() {
        return m_appearances;
    }

    public int getGoals_Scored() {
        return m_goalScored;
    }

    public String getDate_Joined() {
        return m_dateJoined;
    }

    public String getUnited_Debut() {
        return m_unitedDebut;
    }

    public String getInternational() {
        return m_international;
    }

    public String getLeft_United() {
        return m_leftUnited;
    }

    public String getManager_From() {
        return m_managerFrom;
    }

    /**
     * Returns the years as manager, not years at the club.
     */
    public int getYearAtClubManager() {
        return m_yearsAsManager;
    }

    /**
     * Returns the years at the club. Compare getYearAtClubManager.
     */
    public int getYearAtClub() {
        return m_yearsAtClub;
    }

    public String getDescription() {
        return m_description;
    }

    public String getM_urlImage() {
        return m_urlImage;
    }
}
