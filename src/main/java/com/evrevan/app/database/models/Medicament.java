/*
 * Names the MEDICAMENT columns, defines the SQL to create and drop the table, and offers two
 * RxJava queries over the connection from NetworkHelper. getDCIs returns the distinct NOM_DCI
 * values and getAll a sorted list of selected columns. Each subscription opens its own connection
 * and closes it once the query finishes, and both Observables pass through
 * MyUtils.applySchedulers().
 */
package com.evrevan.app.database.models;

import android.content.ContentValues;
import android.content.Context;

import com.evrevan.app.MyUtils;
import com.evrevan.app.NetworkHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class Medicament {

    private static final String TAG = Medicament.class.getSimpleName();
    public static String TABLE_NAME = "MEDICAMENT";

    public static String N_ENREGISTREMENT = "N_ENREGISTREMENT";
    public static String NOM_COMMERCIAL = "NOM_COMMERCIAL";
    public static String NOM_DCI = "NOM_DCI";
    public static String DOSAGE = "DOSAGE";
    public static String UNITE = "UNITE";
    public static String CONDITIONNEMENT = "CONDITIONNEMENT";
    public static String CONVENTION = "CONVENTION";
    public static String REMBOURSABLE = "REMBOURSABLE";
    public static String DATE_REMBOURSEMENT = "DATE_REMBOURSEMENT";
    public static String DATE_ARRET_REMBOURSEMENT = "DATE_ARRET_REMBOURSEMENT";
    public static String DATE_DECISION = "DATE_DECISION";
    public static String TARIF_DE_REFERENCE = "TARIF_DE_REFERENCE";
    public static String TAUX = "TAUX";
    public static String FORME = "FORME";
    public static String TABLEAU = "TABLEAU";
    public static String HOPITAL = "HOPITAL";
    public static String SECTEUR_SANITAIR = "SECTEUR_SANITAIR";
    public static String OFFICINE = "OFFICINE";
    public static String PAYS = "PAYS";
    public static String LABORATOIRE = "LABORATOIRE";
    public static String CM = "CM";
    public static String CODE_MEDIC = "CODE_MEDIC";
    public static String DATE_TR = "DATE_TR";
    public static String OBSERVATION = "OBSERVATION";
    public static String CODE_DCI = "CODE_DCI";
    public static String INF_TR = "INF_TR";
    public static String GENERIC = "GENERIC";
    public static String SP = "SP";
    public static String MEDIC = "MEDIC";

    /*
     * parameter : context
     * return : Observable emitting a list of ContentValues, each holding the name of an available DCI
     * */
    public static Observable getDCIs(Context context) {

        // Observable.create runs this body again for every subscriber, so each subscription issues
        // its own query.
        return Observable.create(subscriber -> {

            String query = "SELECT DISTINCT " + NOM_DCI + " FROM " + Medicament.TABLE_NAME + ";";
            // try-with-resources closes the result set, statement and connection in that order, on
            // success and on error. A null connection makes createStatement throw, and the catch
            // turns that into onError.
            try (Connection conn = NetworkHelper.getHelper(context).getConnection();
                 Statement statement = conn.createStatement();
                 ResultSet result = statement.executeQuery(query)) {
                List<ContentValues> DCIs = new ArrayList<>();

                // The read stops early once the subscriber unsubscribes, so a cancelled request
                // does not walk the remaining rows.
                while (result.next() && !subscriber.isUnsubscribed()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(Medicament.NOM_DCI, result.getString(Medicament.NOM_DCI));
                    DCIs.add(contentValues);
                }

                // onNext and onCompleted are skipped after unsubscription; the list is emitted
                // whole, once, rather than row by row.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(DCIs);
                    subscriber.onCompleted();
                }

            } catch (Exception e) {
                // Any failure, from connecting to reading, reaches the subscriber as onError
                // instead of being thrown.
                subscriber.onError(e);
            }
        }).compose(MyUtils.applySchedulers());

    }

    /*
    * parametre : context
    * return all the meds in the database
    * */
    public static Observable<List<ContentValues>> getAll(Context context) {
        // fromCallable runs the query on each subscription; an exception from the connection or
        // the query reaches subscribers as onError.
        return Observable.fromCallable(() -> {

            // Only seven columns are selected, sorted by NOM_COMMERCIAL ascending, so the list
            // comes back in commercial-name order.
            String query = "SELECT " + NOM_COMMERCIAL + "," + DOSAGE + "," + CONDITIONNEMENT + "," + TARIF_DE_REFERENCE + "," + PAYS + "," + OBSERVATION + "," + NOM_DCI
                    + " FROM " + TABLE_NAME + " ORDER BY " + NOM_COMMERCIAL + " ASC;";

            Connection conn = NetworkHelper.getHelper(context).getConnection();
            Statement stmt = conn.createStatement();

            ResultSet result;
            result = stmt.executeQuery(query);

            // The result set is handed to MyUtils.fill before it is closed, since a closed
            // ResultSet can no longer be read.
            List<ContentValues> medics = MyUtils.fill(result);
            result.close();
            conn.close();

            return medics;
        }).compose(MyUtils.applySchedulers());
    }

    /**
     * N_ENREGISTREMENT is the primary key, so each value appears at most once; TARIF_DE_REFERENCE
     * is REAL and TAUX INTEGER, and every other column is TEXT.
     */
    public static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    N_ENREGISTREMENT + " TEXT PRIMARY KEY," +
                    NOM_COMMERCIAL + " TEXT," +
                    NOM_DCI + " TEXT," +
                    DOSAGE + " TEXT," +
                    UNITE + " TEXT," +
                    CONDITIONNEMENT + " TEXT," +
                    CONVENTION + " TEXT," +
                    REMBOURSABLE + " TEXT," +
                    DATE_REMBOURSEMENT + " TEXT," +
                    DATE_ARRET_REMBOURSEMENT + " TEXT," +
                    DATE_DECISION + " TEXT," +
                    TARIF_DE_REFERENCE + " REAL," +
                    TAUX + " INTEGER," +
                    FORME + " TEXT," +
                    TABLEAU + " TEXT," +
                    HOPITAL + " TEXT," +
                    SECTEUR_SANITAIR + " TEXT," +
                    OFFICINE + " TEXT," +
                    PAYS + " TEXT," +
                    LABORATOIRE + " TEXT," +
                    CM + " TEXT," +
                    CODE_MEDIC + " TEXT," +
                    DATE_TR + " TEXT," +
                    OBSERVATION + " TEXT," +
                    CODE_DCI + " TEXT," +
                    INF_TR + " TEXT," +
                    GENERIC + " TEXT," +
                    SP + " TEXT," +
                    MEDIC + " TEXT" +
                    ");";

    /**
     * Has no IF EXISTS, so running it when the table is absent raises an SQLite error.
     */
    public static String DROP_TABLE = "DROP TABLE " + TABLE_NAME;
}
