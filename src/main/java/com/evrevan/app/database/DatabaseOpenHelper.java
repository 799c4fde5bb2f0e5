/*
 * Opens the app's local SQLite database through SQLiteOpenHelper, after first overwriting the
 * on-device file with the copy bundled in the assets. The constructor resolves the databases
 * directory, then runs the copy before any database is opened, so later reads through
 * getReadableDatabase or getWritableDatabase see the asset's contents.
 */
package com.evrevan.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evrevan.app.database.models.Forme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each construction copies the bundled "test.db" asset over the file in the app's databases directory, since
 * the constructor always calls createDatabase(); onCreate only adds the FORME table.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private String DB_PATH ;
    private Context myContext;
    private static SQLiteOpenHelper instance;
    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "test.db";

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        myContext = context;

        // getParent drops the file name from the database path; the trailing slash lets
        // createDatabase append DATABASE_NAME directly.
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        // Runs after myContext and DB_PATH are assigned, because the copy reads both.
        createDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Forme.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Copies the database bundled in the assets into the databases directory
    private void createDatabase() {
        Log.d("Database", "New database is being copied to device!" + DB_PATH + DATABASE_NAME);
        byte[] buffer = new byte[1024];
        OutputStream myOutput = null;
        int length;

        try {
            InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
            // Creates the databases directory first, since FileOutputStream cannot open a file in
            // a directory that does not yet exist.
            new File(DB_PATH).mkdirs();
            myOutput = new FileOutputStream(DB_PATH + DATABASE_NAME);
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // length bytes actually read into the 1024-byte buffer.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.close();
            myOutput.flush();
            myInput.close();
            Log.i("Database", "New database has been copied to device!");

        } catch (IOException e) {
            // A failed copy is only printed, and the constructor still returns normally.
            e.printStackTrace();
        }
    }


}
