/*
 * Reads the medicament lines of one invoice from a Firebird database over JDBC and returns them
 * through an RxJava Observable. getHelper keeps one shared instance and re-reads its port, path
 * and account fields from default shared preferences on every call, so those fields hold the
 * latest settings before open() or getConnection() builds a URL. open() and close() share the
 * connection and statement fields, and getMedicaments uses them between those two calls.
 * getConnection instead hands out a separate connection that the caller must close.
 */
package com.evrevan.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.evrevan.app.Models.Medicament;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import rx.Observable;

/**
 * Opens JDBC connections to a Firebird database. The host depends on the local-access preference,
 * and port, path and the database account come from shared preferences.
 */
public class NetworkHelper {


    /**
     * Fallback database account, used only when the preferences hold no user_text or
     * password_text.
     */
    private static final String USER = "sysdba";
    private static final String PASSWORD = "masterkey";
    private static NetworkHelper instance;
    /**
     * Public preference copies, overwritten by each getHelper call and read when a URL is built.
     */
    public String ip_pref;
    public String port_pref;
    public String path_pref;
    public String user_pref;
    public String password_pref;
    /**
     * Bound to the Context of the first construction, because the singleton is never rebuilt.
     */
    private PrefManager mPrefManager;
    private String TAG = "NetworkHelper";

    private final String JDBC_DRIVER = "org.firebirdsql.jdbc.FBDriver";
    private final String DB_URL = "jdbc:firebirdsql://192.168.1.43:3050/C:/chifa_officine/OFFICINE.GDB";
    /**
     * Connection and statement opened by open() and released by close(); getMedicaments relies on
     * this pair.
     */
    private Connection connection = null;
    public Statement statement = null;

    public static final String FORMES = "formes";
    public static final String BORS = "bors";
    public static final String FACTURE_BY_DAY = "facture-by-day";
    public static final String MEDICAMENT = "medicament";
    public static final String MEDICAMENT_BY_FACTURE_ID = "medicament-by-facture-id";

    public NetworkHelper(Context c) {

        mPrefManager = new PrefManager(c);
        try {
            // Loading the class registers the Firebird driver with DriverManager; a failure is
            // only printed, so later connection attempts fail with an SQLException instead.
            Class.forName(JDBC_DRIVER);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the preferences are
     * re-read on each call, so a settings change takes effect at the next open() or
     * getConnection().
     */
    public synchronized static NetworkHelper getHelper(Context c) {
        if (instance == null)
            instance = new NetworkHelper(c);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        instance.ip_pref = sharedPref.getString("ip_address_text", "192.168.1.50");
        instance.port_pref = sharedPref.getString("port_text", "3050");
        instance.path_pref = sharedPref.getString("path_text", "D:/chifa_officine/OFFICINE.GDB");
        instance.user_pref = sharedPref.getString("user_text", USER);
        instance.password_pref = sharedPref.getString("password_text", PASSWORD);

        return instance;
    }

    /**
     * Builds the URL from the current preferences and replaces the shared connection and
     * statement.
     */
    public void open() {
        try {
            String DB_URL;
            if (mPrefManager.isLocalAccess()) {
                DB_URL = "jdbc:firebirdsql://" + mPrefManager.getLocalIP() + ":" + port_pref + "/" + path_pref + "?encoding=ISO8859_1";
            } else {
                DB_URL = "jdbc:firebirdsql://" + mPrefManager.getNoipHost() + ".officine-host.example:" + port_pref + "/" + path_pref + "?encoding=ISO8859_1";
            }

            // On SQLException the error is logged and not rethrown, so connection and statement
            // keep whatever they held before.
            connection = DriverManager.getConnection(DB_URL, user_pref, password_pref);
            statement = connection.createStatement();
        } catch (SQLException ex) {
            Logger.getLogger(com.evrevan.app.NetworkHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns a new connection on each call without storing it; it reads the singleton's port and
     * path fields and this object's account fields.
     */
    public Connection getConnection() throws SQLException {
        String DB_URL;
        try {
            if (mPrefManager.isLocalAccess()) {
                DB_URL = "jdbc:firebirdsql://" + mPrefManager.getLocalIP() + ":" + instance.port_pref + "/" + instance.path_pref + "?encoding=ISO8859_1";
            } else {
                DB_URL = "jdbc:firebirdsql://" + mPrefManager.getNoipHost() + ".officine-host.example:" + instance.port_pref + "/" + instance.path_pref + "?encoding=ISO8859_1";
            }

            Connection connection = DriverManager.getConnection(DB_URL, user_pref, password_pref);
            return connection;
        } catch (SQLException e) {
            Log.d(TAG, "getConnection: " + e);
            // Rethrown after logging, so the caller still sees the failure.
            throw e;
        }
    }

    public void close() {
        try {
            statement.close();
            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(com.evrevan.app.NetworkHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * p is the invoice number bound to the query; fromCallable defers the work until subscription,
     * and each subscription opens and then closes the shared connection.
     */
    public Observable<List<Medicament>> getMedicaments(final String p) {

        return Observable.fromCallable(() -> {

            open();

            try {
                // Joins the invoice header, its detail lines and the medicament table, and keeps
                // the rows of invoice p.
                String sql = "SELECT m.n_enregistrement,m.NOM_COMMERCIAL,m.nom_dci,m.dosage,df.prix,df.mont_ass,df.quant,m.conditionnement FROM detail_fact as df,entetefact as ef,medicament as m WHERE ef.n_facture = ? AND df.n_facture = ef.n_facture AND df.N_ENREGISTREMENT = m.N_ENREGISTREMENT;";
                PreparedStatement statement = connection.prepareStatement(sql);
                statement.setString(1, p);

                final ResultSet resultSet = statement.executeQuery();
                List<Medicament> medicamentList = new ArrayList<>();

                while (resultSet.next()) {
                    Medicament medicament = new Medicament();
                    // trim strips leading and trailing blanks from each column value before it is
                    // stored.
                    medicament._id = resultSet.getString("n_enregistrement").trim();
                    medicament.nom_commercial = resultSet.getString("nom_commercial").trim();
                    medicament.nom_dci = resultSet.getString("nom_dci").trim();
                    medicament.dosage = resultSet.getString("dosage").trim();
                    // The reference tariff field is filled from the mont_ass column of the detail
                    // line.
                    medicament.tarif_de_refrance = resultSet.getString("mont_ass").trim();
                    medicament.prix = resultSet.getString("prix").trim();
                    medicament.qte = resultSet.getString("quant").trim();
                    medicament.conditionnement = resultSet.getString("conditionnement").trim();
                    medicamentList.add(medicament);
                }
                return medicamentList;
            } catch (Exception e) {
                Log.d(TAG, "call: " + e);
                // Rethrown so that the Observable delivers the error to its subscriber.
                throw e;
            } finally {
                // Here statement names the field set by open(), because the local
                // PreparedStatement is out of scope in finally; close() therefore runs whenever
                // open() created a statement.
                if (statement != null) {
                    close();
                }
            }

        }).compose(MyUtils.applySchedulers());

    }

}
