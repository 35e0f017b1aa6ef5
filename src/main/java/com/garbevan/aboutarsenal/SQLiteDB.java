/*
 * Reads rows from a local SQLite database through SQLiteHelper and turns them into app objects:
 * clubs, people and team details. Each query method opens the database, runs one SELECT, maps
 * columns by position into the result, and then closes the database and the cursor. A query with
 * no matching row yields an empty list, an empty array or a default ManuPeople rather than null.
 * SQLExceptions are printed, and whatever was built so far is returned.
 */
package com.garbevan.aboutarsenal;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SQLiteDB {
    /**
     * Helper that opens the database; each query method opens and closes it again.
     */
    private SQLiteHelper sqLiteDatabase;
    private Context context;
    private static final String table_Fixture = "tbl_Fixtures";
    private static final String table_People = "tbl_people";
    private static final String table_Team = "tbl_Team";
    private static final String table_History = "tbl_History";
    private static final String table_Clubs = "tbl_apps";
    private static final String table_Menu = "tbl_menu";
    private static final String table_SubMenu = "tbl_submenu";


    public SQLiteDB(Context context) {
        super();
        this.context = context;
        try {
            // Construction errors are only printed, so the object is still created and
            // sqLiteDatabase stays null.
            sqLiteDatabase = new SQLiteHelper(context, "", null, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row of the apps table becomes a Club built from columns 0 to 3, so the table's column
     * order must match the constructor's arguments.
     */
    public List<Club> getListApp(Context _context) {
        final Cursor cursor;
        List<Club> lsobject = new ArrayList<Club>();
        try {
            sqLiteDatabase.opendatabase();

            cursor = sqLiteDatabase.getMyDataBase().rawQuery(
                    "SELECT * FROM " + table_Clubs, null);
            Log.d("DB", "number row: " + cursor.getCount());
            if (cursor != null ) {
                if (cursor.moveToFirst()) {
                    do {
                        lsobject.add(new Club(cursor.getInt(0),cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                    } while (cursor.moveToNext());
                }
            }
            // Closed right after reading, so each call opens and closes the database itself.
            sqLiteDatabase.close();
            cursor.close();
        } catch (SQLException mSQLException) {
            mSQLException.printStackTrace();
        }
        return lsobject;
    }

    public List<ManuPeople> getListPeople(Context _context, int id_submenu) {
        final Cursor cursor;
        List<ManuPeople> lsobject = new ArrayList<ManuPeople>();
        try {
            sqLiteDatabase.opendatabase();

            // The id is concatenated into the SQL as a quoted literal, so id_submenu 3 produces
            // WHERE id_submenu='3'.
            cursor = sqLiteDatabase.getMyDataBase().rawQuery(
                    "SELECT * FROM " + table_People + " WHERE id_submenu='" +id_submenu+ "'",
                    null);
            Log.d("DB", "number row: " + cursor.getCount());

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Columns 0 to 17 are passed to ManuPeople in table order, and the getInt
                        // or getString used for each column must match that parameter's type.
                        lsobject.add(new ManuPeople(cursor.getInt(0),
                                cursor.getInt(1),cursor.getString(2),
                                cursor.getInt(3), cursor.getString(4),
                                cursor.getString(5), cursor.getString(6),
                                cursor.getInt(7), cursor.getInt(8),cursor.getString(9)
                                ,cursor.getString(10),cursor.getString(11),cursor.getString(12),
                                cursor.getString(13), cursor.getInt(14),cursor.getInt(15),
                                cursor.getString(16), cursor.getString(17)));


                    } while (cursor.moveToNext());
                }
            }

            sqLiteDatabase.close();
            cursor.close();

        } catch (SQLException mSQLException) {
            mSQLException.printStackTrace();
        }
        return lsobject;

    }

    public ManuPeople getPeople(Context _context, int id_people) {
        final Cursor cursor;
        ManuPeople m_curentPeople = new ManuPeople();
        try {
            sqLiteDatabase.opendatabase();

            cursor = sqLiteDatabase.getMyDataBase().rawQuery(
                    "SELECT * FROM " + table_People + " WHERE id_people='" +id_people+ "'",
                    null);
            Log.d("DB", "number row: " + cursor.getCount());

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // If several rows share the id, the loop keeps the last one; if none
                        // match, the default ManuPeople from above is returned.
                        m_curentPeople = new ManuPeople(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getInt(3),
                                cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getInt(7), cursor.getInt(8),cursor.getString(9)
                                ,cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(13), cursor.getInt(14),
                                cursor.getInt(15), cursor.getString(16), cursor.getString(17));
                    } while (cursor.moveToNext());
                }
            }

            sqLiteDatabase.close();
            cursor.close();

        } catch (SQLException mSQLException) {
            mSQLException.printStackTrace();
        }
        return m_curentPeople;

    }


    /**
     * Looks up a team by name and returns columns 1 and 3 of the matching row as a two-element
     * array, or an empty array when no row matches.
     */
    public String[] getInforTeam(String team) {
        final Cursor cursor;
        String[] urlFlag = new String[]{};
        System.out.println("DDDDDDDDDDDDDDĐ team : "+team);
        try {
            sqLiteDatabase.opendatabase();
            cursor = sqLiteDatabase.getMyDataBase().rawQuery(
                    "SELECT * FROM " + table_Team + " WHERE name=?",
                    new String[]{String.valueOf(team)});
            Log.d("DB", "number row: " + cursor.getCount());
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each matching row replaces the array, so the last row wins.
                        urlFlag = new String[]{
                                cursor.getString(1), cursor.getString(3)
                        };
                    } while (cursor.moveToNext());


                }
            }
            sqLiteDatabase.close();
            cursor.close();
        } catch (SQLException mSQLException) {
            mSQLException.printStackTrace();

        }
        return urlFlag;
    }


}
