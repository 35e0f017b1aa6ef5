/*
 * Holds one person's profile: ids, name, number, position, birth data, appearance and goal counts,
 * club dates, managerial and years-at-club figures, a description and an image link. Values come
 * in through the full constructor and are read back through getters. There are no setters, so an
 * object built with the empty constructor keeps its defaults.
 */
package com.garbevan.aboutarsenal;

public class ManuPeople {

    private int id_people;
    private int id_submenu;
    private String m_name;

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
     * String.valueOf turns a null birth date into the text "null" instead of returning null.
     */
    public String getBirthdate() {
        return String.valueOf(m_birthDate);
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

    public int getYearAtClubManager() {
        return m_yearsAsManager;
    }

    public int getYearAtClub() {
        return m_yearsAtClub;
    }

    public String getDescription() {
        return m_description;
    }
    public String getM_urlImage() {
        return m_urlImage;
    }

    /**
     * These initial values matter only with the empty constructor: number 0 and international "",
     * the other ints 0 and the other strings null.
     */
    private int m_peopleNo = 0;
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

    public ManuPeople(){

    }
    /**
     * Copies each of the 18 arguments into its matching field; passing null for international
     * replaces its empty-string default.
     */
    public ManuPeople(int id, int id_sb, String name, int peopleNo,String position, String birthdate, String birthplace, int appearances, int goalScored, String dateJoined, String unitedDebut, String international, String leftUnited, String managerFrom, int yearsAsManager, int yearsAtClub, String description, String urlImage) {
        this.id_people = id;
        this.id_submenu = id_sb;
        this.m_name = name ;
        this.m_peopleNo = peopleNo;
        this.m_position = position;
        this.m_birthDate = birthdate;
        this.m_birthPlace = birthplace;
        this.m_appearances = appearances;
        this.m_goalScored = goalScored;
        this.m_dateJoined = dateJoined;
        this.m_unitedDebut = unitedDebut;
        this.m_international = international;
        this.m_leftUnited = leftUnited;
        this.m_managerFrom = managerFrom;
        this.m_yearsAsManager = yearsAsManager;
        this.m_yearsAtClub = yearsAtClub;
        this.m_description = description;
        this.m_urlImage = urlImage;
    }
}
