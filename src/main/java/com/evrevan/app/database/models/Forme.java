/*
 * Names the columns of the FORME table, keyed by FORME, and holds the SQL to create and drop it;
 * DatabaseOpenHelper.onCreate runs CREATE_TABLE.
 */
package com.evrevan.app.database.models;

public class Forme {


    private static final String TAG = Forme.class.getSimpleName();
    public static String TABLE_NAME = "FORME";

    public static String FORME = "FORME";
    public static String LIBELLE = "LIBELLE";
    public static String LIBELLE_COURT = "LIBELLE_COURT";

    public static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    FORME + " TEXT PRIMARY KEY," +
                    LIBELLE + " TEXT," +
                    LIBELLE_COURT + " TEXT" +
                    ");";

    /**
     * Without IF EXISTS, SQLite reports an error when the table is absent.
     */
    public static String DROP =
            "DROP TABLE " + TABLE_NAME + ";";
}
