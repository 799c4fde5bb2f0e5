/*
 * Names the LISTE_NOIRE columns and builds the query that looks up entries by code prefix.
 */
package com.evrevan.app.database.models;

public class ListNoire {

    public static String TABLE_NAME = "LISTE_NOIRE";

    public static String N_SERIE = "N_SERIE";
    public static String N_ASSURE = "N_ASSURE";
    public static String RANG_AD = "RANG_AD";
    public static String MOTIF = "MOTIF";
    public static String DATE_LN = "DATE_LN";
    public static String CODE = "CODE";

    public static String getCardStatus(String nassure) {
        // Single quotes are doubled so the value stays inside the SQL literal
        String escaped = nassure == null ? null : nassure.replace("'", "''");
        // LEFT and RIGHT split CODE into its first 12 characters as N_ASSURE and its last 2 as
        // RANG_AD; the trailing % matches every CODE starting with nassure, so input ab'c becomes
        // the pattern ab''c%.
        return "select LEFT(CODE,12) AS N_ASSURE, RIGHT(CODE,2) AS RANG_AD, DATE_LN, MOTIF from LISTE_NOIRE where LISTE_NOIRE.CODE LIKE '" + escaped + "%'";
    }
}
