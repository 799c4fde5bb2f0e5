/*
 * Names the columns of the bor table and builds its CREATE TABLE statement; instances carry only
 * num, centre and date_gen.
 */
package com.evrevan.app.database.models;

public class Bor {

    private static final String TAG = Bor.class.getSimpleName();
    private static final int LIMIT_BAR_SELECT = 50;
    public static String TABLE_NAME = "bor";

    public static String NUM = "NUM";
    public static String CENTRE = "CENTRE";
    public static String DATE_GEN = "DATE_GEN";
    public static String DATE_EXTRACT = "DATE_EXTRACT";
    public static String ETAT = "ETAT";
    public static String OBS = "OBS";

    String num;
    String centre;
    String date_gen;

    public Bor(String num, String centre, String date_gen) {
        this.num = num;
        this.centre = centre;
        this.date_gen = date_gen;
    }

    /**
     * NUM is the primary key, so inserting a second row with the same NUM fails, and IF NOT EXISTS
     * makes running the statement again a no-op once the table exists.
     */
    public static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    NUM + " TEXT PRIMARY KEY," +
                    CENTRE + " TEXT," +
                    DATE_GEN + " TEXT," +
                    DATE_EXTRACT + " TEXT," +
                    ETAT + " TEXT," +
                    OBS + " TEXT" +
                    ");";
}
