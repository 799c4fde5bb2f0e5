/*
 * Holds one invoice record with every value kept as a string, and sums two of its amount fields
 * across a list of invoices. Each amount is parsed from its text only when it is summed, so the
 * fields hold whatever text the data source supplied.
 */
package com.evrevan.app.Models;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.List;

public class Facture {
    private final static String TAG = "Facture";
    public String _id;
    public String bor_id;
    public String date_facture;
    public String num_assure;
    public String range_ad;
    public String date_soin;
    public String mont_facture;
    public String mont_officine;
    public String mont_assure;
    public String center_id;
    public String type_consult;
    public String specialite;


    public Facture() {
    }

    @NonNull
    @Override
    public String toString() {
        // Joins the fields with no separator between them, so adjacent values run together; null
        // fields appear as "null", and center_id is left out.
        return _id + type_consult + bor_id + date_facture + num_assure
                + range_ad + date_soin + mont_facture + mont_officine
                + mont_assure + specialite ;
    }

    /**
     * Adds up mont_officine over the list, logging and skipping any entry whose text is not a
     * float; for amounts "12.5", "abc" and "3" the result is 15.5. An empty list gives 0.
     */
    public static float somMontOfficine(List<Facture> factures) {
        float som = 0.00F;

        for (Facture facture : factures) {
            try {
                som = som + Float.parseFloat(facture.mont_officine);
            } catch (NumberFormatException e) {
                Log.d(TAG, "somMontOfficine: " + e);
            }
        }

        return som;
    }

    /**
     * Requires every mont_assure to parse as a float: a value that does not parse throws
     * NumberFormatException to the caller and no partial sum is returned.
     */
    public static float somMontAssure(List<Facture> factures) {
        float som = 0.00F;

        for (Facture facture : factures) {
            som = som + Float.parseFloat(facture.mont_assure);
        }

        return som;
    }
}
