/*
 * Plain holder for an identifier with a full label and a short label; it has no behaviour.
 */
package com.evrevan.app.Models;

/**
 * Fields are public and there is a no-argument constructor, so instances can be filled field by
 * field.
 */
public class Forme {
    public String _id;
    public String libelle;
    public String libelle_court;

    public Forme() {
    }
}
