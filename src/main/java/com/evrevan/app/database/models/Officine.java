/*
 * Holds one pharmacy record as public string fields and reads the first OFFICINE row from the
 * NetworkHelper connection into ContentValues through an RxJava Observable.
 */
package com.evrevan.app.database.models;

import android.content.ContentValues;
import android.content.Context;

import com.evrevan.app.MyUtils;
import com.evrevan.app.NetworkHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import rx.Observable;

public class Officine {

    public static String TABLE_NAME = "OFFICINE";

    public static String CODE = "CODE";
    public static String NOM_PHARMACIE = "NOM_PHARMACIE";
    public static String ADRESSE = "ADRESSE";
    public static String NOM = "NOM";
    public static String PRENOM = "PRENOM";
    public static String TEL = "TEL";
    public static String FAX = "FAX";
    public static String EMAIL = "EMAIL";

    public String code;
    public String nom_pharmacie;
    public String adresse;
    public String nom;
    public String prenom;
    public String tel;
    public String fax;
    public String email;
    public String _licensed;

    /**
     * Copies each argument into the field of the same meaning; licensed is stored as _licensed,
     * which has no matching column constant.
     */
    public Officine(String code, String nom_pharmacie, String adresse, String nom, String prenom, String tel, String fax, String email, String licensed) {
        this.code = code;
        this.nom_pharmacie = nom_pharmacie;
        this.adresse = adresse;
        this.nom = nom;
        this.prenom = prenom;
        this.tel = tel;
        this.fax = fax;
        this.email = email;
        this._licensed = licensed;
    }

    public Officine() {

    }

    /*
    Reads the first record of the table
     */
    public static Observable<ContentValues> getOfficineInfo(Context context) {
        // replay().autoConnect() runs the query once per returned Observable, on its first
        // subscription, and later subscribers receive the stored ContentValues. An exception from
        // connecting or querying reaches them as onError.
        return Observable.fromCallable(() -> {
            String query = "SELECT * FROM " + TABLE_NAME + ";";
            Connection conn = NetworkHelper.getHelper(context).getConnection();
            Statement statement = conn.createStatement();
            ResultSet result;
            result = statement.executeQuery(query);

            ContentValues contentValues = new ContentValues();

            // Only the first row is read, and only CODE, NOM_PHARMACIE, ADRESSE, NOM and PRENOM
            // are copied, leaving out TEL, FAX and EMAIL. An empty table gives an empty
            // ContentValues rather than an error.
            if (result.next()) {
                contentValues.put(CODE, result.getString(CODE));
                contentValues.put(NOM_PHARMACIE, result.getString(NOM_PHARMACIE));
                contentValues.put(ADRESSE, result.getString(ADRESSE));
                contentValues.put(NOM, result.getString(NOM));
                contentValues.put(PRENOM, result.getString(PRENOM));
            }
            result.close();
            conn.close();
            return contentValues;
        }).replay().autoConnect().compose(MyUtils.applySchedulers());
    }

}
