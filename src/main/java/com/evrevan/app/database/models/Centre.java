/*
 * Reads the centre table over the connection supplied by NetworkHelper and emits its rows as
 * ContentValues through an RxJava Observable.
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

public class Centre {

    private static final String TAG = Centre.class.getSimpleName();

    public static String TABLE_NAME = "centre";

    public static String CODE_CP = "code_cp";
    public static String LIBELLE = "libelle";
    public static String ADRESSE = "adresse";
    public static String IN_BOR = "in_bor";
    public static String CONV = "conv";

    String codeCp;
    String libelle;
    String adresse;
    String in_bor;
    String conv;

    public Centre(String codeCp, String libelle, String adresse, String in_bor, String conv) {
        this.codeCp = codeCp;
        this.libelle = libelle;
        this.adresse = adresse;
        this.in_bor = in_bor;
        this.conv = conv;
    }

    public Centre() {
    }

    /**
     * Each call builds a new Observable; replay().autoConnect() makes the query run once, on the
     * first subscription, and later subscribers of that same Observable receive the stored result.
     * Only code_cp is copied from each row. When getConnection returns null no query runs and the
     * callable returns null.
     */
    public static synchronized Observable<List<ContentValues>> getAll(Context context) {
        return Observable.fromCallable(() -> {
            String query = "SELECT * FROM " + TABLE_NAME;
            Connection conn;
            if ((conn = NetworkHelper.getHelper(context).getConnection()) != null) {
                Statement statement = conn.createStatement();
                ResultSet result = statement.executeQuery(query);
                // An empty table yields an empty list rather than null, so a null result means
                // only that no connection was available.
                List<ContentValues> centres = new ArrayList<>();
                while (result.next()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(CODE_CP, result.getString(CODE_CP));
                    centres.add(contentValues);
                }
                result.close();
                conn.close();
                return centres;
            }

            return null;
        }).replay().autoConnect().compose(MyUtils.applySchedulers());
    }

}
