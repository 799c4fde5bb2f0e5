/*
 * Holds one beneficiary as public string fields, with static constants naming the matching result
 * columns.
 */
package com.evrevan.app.database.models;

public class Beneficiaire {

    public static String N_ASSURE = "N_ASSURE";
    public static String RANG_AD = "RANG_AD";
    public static String NOM = "NOM";
    public static String PRENOM = "PRENOM";
    public static String NUM_FACTURES = "NUM_FACTURES";
    public static String MONT_TOTAL = "MONT_TOTAL";
    public static String NOM_ASSURE = "NOM_ASSURE";
    public static String PRENOM_ASSURE = "PRENOM_ASSURE";
    public static String NOMPRE = "NOMPRE";
    public String n_assure;
    public String rang_ad;
    public String nom;
    public String prenom;
    public String nom_assure;
    public String prenom_assure;
    public String count;
    public String sum;

    /**
     * Summary form: sets count and sum, and leaves rang_ad, nom_assure and prenom_assure null.
     */
    public Beneficiaire(String n_assure, String nom, String prenom, String count, String sum) {
        this.n_assure = n_assure;
        this.nom = nom;
        this.prenom = prenom;
        this.count = count;
        this.sum = sum;
    }

    /**
     * Detail form: sets rang_ad, nom_assure and prenom_assure, and leaves count and sum null, so
     * code reading a Beneficiaire must know which constructor built it.
     */
    public Beneficiaire(String n_assure, String rang_ad, String nom, String prenom, String nom_assure, String prenom_assure) {
        this.n_assure = n_assure;
        this.rang_ad = rang_ad;
        this.nom = nom;
        this.prenom = prenom;
        this.nom_assure = nom_assure;
        this.prenom_assure = prenom_assure;
    }

}
