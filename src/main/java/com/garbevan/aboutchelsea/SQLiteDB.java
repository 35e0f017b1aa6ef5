/*
 * Reads rows from the app's SQLite tables through SQLiteHelper and turns them into Club and
 * ManuPeople objects or a pair of team strings. Each query method opens the database, runs one raw
 * query, maps columns by position, then closes the helper and the cursor, so no connection is held
 * between calls. A caught SQLException is only printed, and the caller then gets what was built
 * before the failure: a list, a default ManuPeople or an array.
 */
package com.garbevan.aboutchelsea;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Reads clubs, people and team data from the app's SQLite tables.
 */
public class SQLiteDB {

	/**
	 * Table names. The column positions read below depend on each table's column order.
	 */
	private static final String table_Clubs = "tbl_apps";
	private static final String table_Menu = "tbl_menu";
	private static final String table_SubMenu = "tbl_submenu";
	private static final String table_History = "tbl_History";

    private static final String table_Team = "tbl_Team";
    private static final String table_Fixture = "tbl_Fixtures";
    private static final String table_People = "tbl_people";


	private SQLiteHelper sqLiteDatabase;
	private Context context;

	/**
	 * Builds the helper once per instance. If its constructor throws IOException or SQLException,
	 * the trace is printed and the helper field stays null.
	 */
	public SQLiteDB(Context _context) {
		this.context = _context;
		try {
			sqLiteDatabase = new SQLiteHelper(context, "", null, 1);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


    /**
     * Returns one Club per row, built from columns 0 to 3 in order. An empty table gives an empty
     * list.
     */
    public List<Club> getListApp(Context _context) {
        List<Club> lsobject = new ArrayList<Club>();
        try {
            sqLiteDatabase.opendatabase();
            String sql = "SELECT * FROM " + table_Clubs;
            Cursor cursor = sqLiteDatabase.getMyDataBase().rawQuery(sql, null);
            Log.d("DB", "number row: " + cursor.getCount());
            if (cursor != null)
                if (cursor.moveToFirst())
                    do {
                        lsobject.add(new Club(cursor.getInt(0), cursor
                                .getString(1), cursor.getString(2), cursor
                                .getString(3)));
                    } while (cursor.moveToNext());
            sqLiteDatabase.close();
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lsobject;

    }

        /**
         * Returns the people whose id_submenu matches the given id, each built from 18 columns in
         * table order. No match gives an empty list.
         */
        public List<ManuPeople> getListPeople(Context _context, int id_submenu) {
            List<ManuPeople> lsobject = new ArrayList<ManuPeople>();
            try {
                sqLiteDatabase.opendatabase();
                String sql = "SELECT * FROM " + table_People + " WHERE id_submenu='" + id_submenu + "'";
                Cursor cursor = sqLiteDatabase.getMyDataBase().rawQuery(sql, null);
                Log.d("DB", "number row: " + cursor.getCount());
                if (cursor != null)
                    if (cursor.moveToFirst())
                        do {
                            lsobject.add(new ManuPeople(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4),
                                    cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.getString(9), cursor.getString(10),
                                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getInt(14), cursor.getInt(15),
                                    cursor.getString(16),cursor.getString(17)));
                        } while (cursor.moveToNext());
                sqLiteDatabase.close();
                cursor.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return lsobject;

        }
        /**
         * Returns the row with the given id_people. If several rows match, the loop keeps the last
         * one. If none match, the caller gets the empty ManuPeople created at the start.
         */
        public ManuPeople getPeople(Context _context, int id_people) {
            ManuPeople m_curentPeople=new ManuPeople();
            try {
                sqLiteDatabase.opendatabase();
                String sql = "SELECT * FROM " + table_People + " WHERE id_people='" + id_people + "'";
                Cursor cursor = sqLiteDatabase.getMyDataBase().rawQuery(sql, null);
                Log.d("DB", "number row: " + cursor.getCount());
                if (cursor != null)
                    if (cursor.moveToFirst())
                        do {

                            m_curentPeople = new ManuPeople(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.getString(9), cursor.getString(10),
                                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getInt(14), cursor.getInt(15),
                                    cursor.getString(16),cursor.getString(17));
                        } while (cursor.moveToNext());
                sqLiteDatabase.close();
                cursor.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return m_curentPeople;

        }






    /**
     * Looks up the team by exact name through a bound parameter. Returns columns 1 and 3 of the
     * last matching row as a two-item array, or an empty array when no row matches.
     */
    public String[] getInforTeam(String team) {
        String [] urlFlag={};
        System.out.println("DDDDDDDDDDDDDDĐ team : "+team);
        try {
            sqLiteDatabase.opendatabase();
            String sql = "SELECT * FROM " + table_Team + " WHERE name=?";
            Cursor cursor = sqLiteDatabase.getMyDataBase().rawQuery(sql, new String[]{String.valueOf(team)});
            Log.d("DB", "number row: " + cursor.getCount());
            if (cursor != null)
                if (cursor.moveToFirst())
                    do {
                        urlFlag=new String[]{cursor.getString(1),cursor.getString(3)};
                    } while (cursor.moveToNext());
            sqLiteDatabase.close();
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return urlFlag;

    }

}
