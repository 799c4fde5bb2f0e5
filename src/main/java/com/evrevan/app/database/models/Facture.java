/*
 * Names the columns of the ENTETEFACT table and totals three amount columns over lists of rows
 * held as ContentValues. Each total walks the list once and adds one column per row; the methods
 * differ only in how they treat a missing value and an empty list.
 */
package com.evrevan.app.database.models;

import android.content.ContentValues;
import android.util.Log;

import java.util.List;

public class Facture {

    public static String TAG = Facture.class.getSimpleName();
    public static String TABLE_NAME = "ENTETEFACT";
    /**
     * Each constant's value equals its own name, so the same constant keys both SQL text and the
     * ContentValues read below.
     */
    public static String N_ASSURE = "N_ASSURE";
    public static String RANG_AD = "RANG_AD";
    public static String NOM = "NOM";
    public static String PRENOM = "PRENOM";
    public static String RISQUE = "RISQUE";
    public static String NOM_ASSURE = "NOM_ASSURE";
    public static String PRENOM_ASSURE = "PRENOM_ASSURE";
    public static String CONV = "CONV";
    public static String MONT_OFF = "MONT_OFF";
    public static String MONT_FACT = "MONT_FACT";
    public static String MONT_ASS = "MONT_ASS";

    public static String CODE_PRESCRIPTEUR = "CODE_PRESCRIPTEUR";
    public static String TYPE_CONSULT = "TYPE_CONSULT";
    public static String TP = "TP";
    public static String SPECIALITE = "SPECIALITE";
    public static String MOTIF_MED = "MOTIF_MED";
    public static String DATE_SOIN = "DATE_SOIN";
    public static String STATUT_FACT = "STATUT_FACT";
    public static String N_BOURDEREAU = "N_BOURDEREAU";
    public static String CENTRE = "CENTRE";
    public static String CENTRE_AS = "CENTRE_AS";
    public static String N_FACTURE = "N_FACTURE";
    public static String CODEAFFECT = "CODEAFFECT";
    public static String VERIFCMS = "VERIFCMS";
    public static String TYPE_MAJ = "TYPE_MAJ";
    public static String OFFICINE = "OFFICINE";
    public static String DATE_FACTURE = "DATE_FACTURE";
    public static String TYPE_SIGNATURE = "TYPE_SIGNATURE";
    public static String ETAT_FACT = "ETAT_FACT";
    public static String DATE_P_R_FACT = "DATE_P_R_FACT";
    public static String MT_MAJ = "MT_MAJ";
    public static String TYPE_ORD = "TYPE_ORD";
    public static String DATE_TRANS_FACTURE = "DATE_TRANS_FACTURE";
    public static String TAUX_REMB = "TAUX_REMB";
    public static String MAJ_FACT = "MAJ_FACT";
    public static String VERIF_FACT = "VERIF_FACT";

    /**
     * Sums MONT_OFF over every row and returns 0 for an empty list. When MONT_OFF is absent or not
     * numeric, getAsDouble gives null, and that row is skipped.
     */
    public static double somMontOfficine(List<ContentValues> theFactures) {
        double sum = 0;
        // Example: rows with MONT_OFF 12.5, no MONT_OFF, and 7 give 12.5 + 7 = 19.5.
        for (ContentValues fact : theFactures) {
            try {
                Double montOff = fact.getAsDouble(MONT_OFF);
                if (montOff != null) {
                    sum += montOff;
                }
            } catch (NumberFormatException e) {
                Log.d(TAG, "somMontOfficine: " + e);
            }
        }
        return sum;
    }

    /**
     * Sums MONT_ASS over every row and gives 0 for an empty list. There is no null check here: the
     * Double from getAsDouble is unboxed into a double, so every row must hold a numeric MONT_ASS.
     * Example: 10.5 and 4.5 give 15.0.
     */
    public static double somMontAssure(List<ContentValues> theFactures) {
        double sum = 0;
        for (ContentValues fact : theFactures) {
            double montAs = fact.getAsDouble(MONT_ASS);
            sum += montAs;
        }
        return sum;
    }

    public static double somMontMT_MAJ(List<ContentValues> factures) {
        // Returns 0 at once for an empty list, the same value the loop would give.
        if (factures.isEmpty()) {
            return 0;
        }

        double sum = 0;
        for (ContentValues val : factures) {
            // The Double from getAsDouble is unboxed on addition, so each row needs a numeric
            // MT_MAJ; for 3.0 and 2.25 the total is 5.25.
            sum += val.getAsDouble(MT_MAJ);
        }

        return sum;
    }

}
