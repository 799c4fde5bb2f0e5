/*
 * Names the columns of the DETAIL_FACT table and assembles its CREATE TABLE statement; the class
 * has no instances or row data of its own.
 */
package com.evrevan.app.database.models;

public class Detail {

    private static final String TAG = Detail.class.getSimpleName();
    public static String TABLE_NAME = "DETAIL_FACT";

    public static String N_FACTURE = "N_FACTURE";
    public static String N_LOT = "N_LOT";
    public static String N_ENREGISTREMENT = "N_ENREGISTREMENT";
    public static String QUANT = "QUANT";
    public static String PRIX = "PRIX";
    public static String MONT = "MONT";
    public static String REMB = "REMB";
    public static String MONT_ASS = "MONT_ASS";
    public static String MONT_PHARM = "MONT_PHARM";
    public static String N_ENR_PRESCRI = "N_ENR_PRESCRI";
    public static String LOCAL = "LOCAL";
    public static String MAJ_SUB = "MAJ_SUB";
    public static String INF_TR = "INF_TR";
    public static String DUREE_TRAIT = "DUREE_TRAIT";
    public static String TR = "TR";
    public static String APPLIC_TR = "APPLIC_TR";
    public static String MAJ_LOCAL = "MAJ_LOCAL";
    public static String MEDIC = "MEDIC";
    public static String TS = "TS";

    /**
     * No column is declared PRIMARY KEY or UNIQUE, so the table accepts duplicate rows. QUANT,
     * MAJ_SUB and DUREE_TRAIT are INTEGER; PRIX, MONT, MONT_ASS, MONT_PHARM, TR and MAJ_LOCAL are
     * REAL; all the others are TEXT. N_FACTURE and N_ENREGISTREMENT use the same column names as
     * Facture.N_FACTURE and the primary key of Medicament.
     */
    public static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    N_FACTURE + " TEXT," +
                    N_LOT + " TEXT," +
                    N_ENREGISTREMENT + " TEXT," +
                    QUANT + " INTEGER," +
                    PRIX + " REAL," +
                    MONT + " REAL," +
                    REMB + " TEXT," +
                    MONT_ASS + " REAL," +
                    MONT_PHARM + " REAL," +
                    N_ENR_PRESCRI + " TEXT," +
                    LOCAL + " TEXT," +
                    MAJ_SUB + " INTEGER," +
                    INF_TR + " TEXT," +
                    DUREE_TRAIT + " INTEGER," +
                    TR + " REAL," +
                    APPLIC_TR + " TEXT," +
                    MAJ_LOCAL + " REAL," +
                    MEDIC + " TEXT," +
                    TS + " TEXT" +
                    ");";

}
