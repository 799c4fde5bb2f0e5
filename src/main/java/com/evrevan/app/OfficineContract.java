/*
 * Names the tables and columns of the pharmacy database as string constants, grouped into one
 * nested holder class per table. The fields are static, so callers use them without creating an
 * instance.
 */
package com.evrevan.app;

public final class OfficineContract {
    // To prevent someone from accidentally instantiating the contract class,
    // make the constructor private.
    private OfficineContract() {
    }

    /* Inner class that defines the table contents */
    public static class OfficineInfoEntry {
        /**
         * Table holding the pharmacy's own address, name and code.
         */
        public static String TABLE_NAME = "OFFICINE";
        public static String COLUMN_NAME_ADRESSE = "Adresse";
        public static String COLUMN_NAME_NOM_PHARMACIE = "Nom_Pharmacie";
        public static String COLUMN_NAME_CODE = "Code";
    }

    public static class CentreEntry {
        /**
         * Centre table, with code_Cp as the column named by _ID.
         */
        public static String TABLE_NAME = "Centre";
        public static String _ID = "code_Cp";
        public static String COLUMN_NAME_LIBELLE = "Libelle";
        public static String COLUMN_NAME_ADRESSE = "Adresse";
    }

    public static class BordereauEntry {
        /**
         * BOR table; NoteEditeDialogFragment reads a CENTRE value from its ContentValues to build
         * a Firestore document id.
         */
        public static String TABLE_NAME = "BOR";
        public static String _ID = "NUM";
        public static String COLUMN_NAME_CENTER_ID = "CENTRE";
        public static String COLUMN_NAME_ETAT = "ETAT";
        public static String COLUMN_NAME_DATE_GEN = "DATE_GEN";
    }

    public static class OrdonnanceEntry {
        /**
         * Names match the entetefact table that NetworkHelper.getMedicaments joins; that query
         * writes its table and column names as literals instead of using these constants.
         */
        public static String TABLE_NAME = "EnteteFact";
        public static String _ID = "N_Facture";
        public static String COLUMN_NAME_DATE_ORDONNANCE = "Date_Facture";
        public static String COLUMN_NAME_MONT_ORDONNANCE = "Mont_Fact";
        public static String COLUMN_NAME_MONT_OFFICINE = "Mont_Off";
        public static String COLUMN_NAME_MONT_ASSURE = "Mont_Ass";
        public static String COLUMN_NAME_RANGE_AD = "Rang_Ad";
        public static String COLUMN_NAME_DATE_SOIN = "Date_Soin";
        public static String COLUMN_NAME_NUM_ASSURE = "N_Assure";
        public static String COLUMN_NAME_CENTRE_ID = "Centre";

        /**
         * Bordereau number column of the invoice header; NoteEditeDialogFragment pairs an
         * N_BOURDEREAU value with the centre.
         */
        public static String COLUMN_NAME_BORDEREAU_ID = "N_Bourdereau";

        public static String COLUMN_NAME_SPECIALITE = "Specialite";
        public static String COLUMN_NAME_TYPE_CONSULT = "Type_Consult";
    }

    public static class DetailOrdennanceEntry {
        /**
         * Detail_Fact is the per-line table that getMedicaments joins on n_facture and
         * N_ENREGISTREMENT.
         */
        public static String TABLE_NAME = "Detail_Fact";

        public static String COLUMN_NAME_ORDENNANCE_ID = "";
    }

    public static class MedicamentEntry {
        public static String TABLE_NAME = "MEDICAMENT";
        public static String _ID = "";
    }

    public static class FormeEntry {
        /**
         * FORME table, keyed by the forme column, with long and short labels.
         */
        public static String TABLE_NAME = "FORME";
        public static String _ID = "forme";
        public static String COLUMN_NAME_LIBELLE = "libelle";
        public static String COLUMN_NAME_LIBEKKE_COURT = "libelle_court";
    }

    public static class SpecialiteEntry {
        public static String TABLE_NAME = "SPECIALITE";
        public static String _ID = "sp";
        public static String COLUMN_NAME_LIBELLE = "libelle";
    }

    public static class UserEntry {
        public static String TABLE_NAME = "";
        public static String COLUMN_NAME_NOM = "nom";
        public static String COLUMN_NAME_PASSWORD = "pass";
    }

}
