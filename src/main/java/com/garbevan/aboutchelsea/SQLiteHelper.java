package com.garbevan.aboutchelsea;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Opens the database bundled in the assets. The first use copies the asset to the app's database
 * path; later uses open that copy.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "aboutchelsea.db";
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
            throws IOException, SQLException {
        super(context, DB_NAME, factory, version);
        myContext = context;
        File dbFile = myContext.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
            InputStream in = myContext.getAssets().open(DB_NAME);
            OutputStream out = new FileOutputStream(dbFile);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            in.close();
        }
    }

    public void opendatabase() throws SQLException {
        myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    public SQLiteDatabase getMyDataBase() {
        return myDataBase;
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
