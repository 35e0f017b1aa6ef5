/*
 * Holds one person's record: name, number, position, birth details, appearance and goal counts,
 * club dates, year figures, a description and an image URL. All values come in at once through the
 * eighteen-argument constructor, which copies each argument into its field. They go out through
 * getters only; with no setters, a record can't be changed through this class after construction.
 * The empty constructor leaves strings null and numbers zero, apart from the two defaults below.
 */
package com.garbevan.aboutchelsea;

public class ManuPeople {

    // private variables
    private int id_people;
    private int id_submenu;
    private String m_name;
    /**
     * m_peopleNo is 0 and m_international is the empty string only after the no-argument
     * constructor. The full constructor overwrites both, so passing a null International still
     * leaves null.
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

    public ManuPeople() {

    }

    // constructor
    public ManuPeople(int id_People, int id_Submenu, String People_Name,int People_NO, String Position, String Birthdate,
                      String Birthplace, int Appearances,int Goals_Scored, String Date_Joined,String United_Debut,String International ,
                      String Left_United,String Manager_From,int Years_as_Manager, int Years_at_Club,String Description,String Url_image) {

        this.id_submenu= id_Submenu;
        this.id_people = id_People;
        this.m_name = People_Name;
        this.m_peopleNo = People_NO;
        this.m_position = Position;
        this.m_birthDate = Birthdate;
        this.m_birthPlace = Birthplace;
        this.m_appearances=  Appearances;
        this.m_goalScored = Goals_Scored;
        this.m_dateJoined = Date_Joined;
        this.m_unitedDebut = United_Debut;
        this.m_international = International;
        this.m_leftUnited = Left_United;
        this.m_managerFrom = Manager_From;
        this.m_yearsAsManager = Years_as_Manager;
        this.m_yearsAtClub = Years_at_Club;
        this.m_description = Description;
        this.m_urlImage = Url_image;
    }

    // getting ID
    public int getId_people() {
        return this.id_people;
    }

    public int getId_submenu() {
        return this.id_submenu;
    }

    public String  getName() {
        return m_name;
    }

    public int getPeople_no(){
        return  m_peopleNo;
    }

    public String getM_position() {
        return m_position;
    }
    public String getBirthdate() {
        // String.valueOf turns a null birth date into the text "null" instead of returning null,
        // unlike the other string getters.
        return String.valueOf(m_birthDate);
    }
    public String getBirthplace() {
        return m_birthPlace;
    }
    public int getAppearances() {
        return m_appearances;
    }
    public int getGoals_Scored(){return m_goalScored;}
    public String getDate_Joined(){return m_dateJoined;}
    public String getUnited_Debut() {return m_unitedDebut;}
    public String getInternational() {return  m_international ;}
    public String getLeft_United() {return m_leftUnited;}
    public String getManager_From(){return m_managerFrom;}
    /**
     * Returns m_yearsAsManager; the years-at-club value comes from getYearAtClub below.
     */
    public int getYearAtClubManager(){return m_yearsAsManager;}
    public int getYearAtClub(){return m_yearsAtClub;}
    public String getDescription() {return m_description;}
    public String getM_urlImage(){
        return  m_urlImage;
    }
}
