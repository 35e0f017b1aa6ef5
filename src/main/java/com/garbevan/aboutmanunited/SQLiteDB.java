/*
 * Reads app data from a local SQLite database through SQLiteHelper: all club rows, the people of
 * one submenu, one person by id, and two columns of a team row found by name. Every query method
 * opens the helper, runs a single query and maps rows to objects by column position. It then
 * closes the helper and the cursor, so no connection is held between calls. A SQLException is
 * printed, and the method returns whatever it had built, often an empty result.
 */
package com.garbevan.aboutmanunited;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SQLiteDB {

    private static final String table_Clubs = "tbl_apps";
    private static final String table_Fixture = "tbl_Fixtures";
    private static final String table_People = "tbl_people";
    private static final String table_Menu = "tbl_menu";
    private static final String table_SubMenu = "tbl_submenu";
    private static final String table_History = "tbl_History";
    private static final String table_Team = "tbl_Team";

    private Context context;
    /**
     * Set once in the constructor; if the helper's constructor throws, the error is printed and
     * this stays null.
     */
    private SQLiteHelper sqLiteDatabase;

    public SQLiteDB(Context context) {
        this.context = context;
        try {
            sqLiteDatabase = new SQLiteHelper(this.context, "", null, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row of the clubs table as Club objects built from columns 0 to 3 (an int, then
     * three strings), so the table's column order must match the Club constructor. A table with no
     * rows gives an empty list.
     */
    public List<Club> getListApp(Context _context) {
        Club m_tempClubs;
        List<Club> lsobject = new ArrayList<>();
        try {
            sqLiteDatabase.opendatabase();
            SQLiteDatabase db = sqLiteDatabase.getMyDataBase();
            String sql = "SELECT * FROM " + table_Clubs;
            Cursor cursor = db.rawQuery(sql, null);
            Log.d("DB", "number row: " + cursor.getCount());

            // moveToFirst is false for an empty result, so the loop is skipped; otherwise every
            // row is copied before anything is closed.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    m_tempClubs = new Club(cursor.getInt(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3));
                    lsobject.add(m_tempClubs);
                } while (cursor.moveToNext());
            }
            sqLiteDatabase.close();
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return lsobject;
    }


    /**
     * Returns the people whose id_submenu equals the given number. Each is built from the 18
     * columns 0 to 17 in table order, reading getInt or getString by position, so a change to the
     * table's columns means changing this mapping and getPeople's together.
     */
    public List<ManuPeople> getListPeople(Context _context, int id_submenu) {
        ManuPeople m_curentPeople;
        List<ManuPeople> lsobject = new ArrayList<>();
        try {
            sqLiteDatabase.opendatabase();
            SQLiteDatabase db = sqLiteDatabase.getMyDataBase();
            String str_queryPeople = "SELECT * FROM " + table_People + " WHERE id_submenu='" + id_submenu + "'";
            Cursor cursor = db.rawQuery(str_queryPeople, null);

            Log.d("DB", "number row: " + cursor.getCount());

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    m_curentPeople = new ManuPeople(
                            cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getInt(7),
                            cursor.getInt(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getString(12),
                            cursor.getString(13),
                            cursor.getInt(14),
                            cursor.getInt(15),
                            cursor.getString(16),
                            cursor.getString(17));

                    lsobject.add(m_curentPeople);
                } while (cursor.moveToNext());
            }
            sqLiteDatabase.close();
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lsobject;
    }

    /**
     * Starts from an empty ManuPeople, so an id with no row returns that object, not null; if
     * several rows matched, the loop would keep the last one.
     */
    public ManuPeople getPeople(Context _context, int id_people) {
        ManuPeople m_curentPeople = new ManuPeople();
        try {
            sqLiteDatabase.opendatabase();
            SQLiteDatabase db = sqLiteDatabase.getMyDataBase();
            String str_queryPeople = "SELECT * FROM " + table_People + " WHERE id_people='" + id_people + "'";
            Cursor cursor = db.rawQuery(str_queryPeople, null);

            Log.d("DB", "number row: " + cursor.getCount());

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    m_curentPeople = new ManuPeople(
                            cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getInt(7),
                            cursor.getInt(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getString(12),
                            cursor.getString(13),
                            cursor.getInt(14),
                            cursor.getInt(15),
                            cursor.getString(16),
                            cursor.getString(17));

                } while (cursor.moveToNext());
            }
            sqLiteDatabase.close();
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return m_curentPeople;
    }


    /**
     * Looks up the team row whose name equals team and returns {column 1, column 3}. With no match
     * the result is an empty array, so callers must check its length before reading two elements.
     * String.valueOf turns a null team into the text "null", which is then searched for.
     */
    public String[] getInforTeam(String team) {
        String[] urlFlag = {};
        System.out.println("DDDDDDDDDDDDDDĐ team : " + team);
        try {
            sqLiteDatabase.opendatabase();
            SQLiteDatabase db = sqLiteDatabase.getMyDataBase();
            // team name is bound as an argument, not concatenated into the SQL
            String str_queryTeam = "SELECT * FROM " + table_Team + " WHERE name=?";
            Cursor cursor = db.rawQuery(str_queryTeam, new String[]{String.valueOf(team)});

            Log.d("DB", "number row: " + cursor.getCount());

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    urlFlag = new String[]{cursor.getString(1), cursor.getString(3)};
                } while (cursor.moveToNext());
            }
            sqLiteDatabase.close();
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }


        return urlFlag;
    }
}
