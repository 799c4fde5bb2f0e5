/*
 * Holds one medicine entry: code, names, dosage, packaging, reference tariff, price, quantity and
 * unit, all as strings, with no behaviour of its own.
 */
package com.evrevan.app.Models;

public class Medicament {
    public String _id;
    public String code_medic;
    public String nom_commercial;
    public String nom_dci;
    public String dosage;
    public String conditionnement;
    public String tarif_de_refrance;
    public String prix;
    public String qte;
    public String unite;


    public Medicament() {
    }
}
