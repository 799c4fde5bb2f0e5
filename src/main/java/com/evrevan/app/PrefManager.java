/*
 * Wraps the app's default shared preferences with typed getters and setters for first-launch,
 * purchase, licence, network-access and stage values. Every setter writes through the one editor
 * created in the constructor and commits right away. NetworkHelper reads the local-access flag,
 * the local IP and the host prefix built by getNoipHost from here.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager {
    public static final String CODE_OFFICINE = "code-officine";
    public static final String MOT_DE_PASSE = "mot-de-passe";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_PURCHASED_STATUS = "is-purchased";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = 0;
    private static final String LICENCING = "licencing";
    private static final String PREF_NAME = "androidhive-welcome";

    public PrefManager(Context context) {
        this._context = context;
        // Uses the default preferences, so the keys are shared with every other caller of
        // getDefaultSharedPreferences.
        pref = PreferenceManager.getDefaultSharedPreferences(_context);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install reports a first launch until
        // setFirstTimeLaunch(false) is called.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setPurchased(boolean isPurshed) {
        editor.putBoolean(IS_PURCHASED_STATUS, isPurshed);
        editor.commit();
    }

    public boolean isPurchased() {
        return pref.getBoolean(IS_PURCHASED_STATUS, false);
    }

    public void setLicence(String codeOfficine, String motDePasse) {
        editor.putString(CODE_OFFICINE, codeOfficine);
        editor.putString(MOT_DE_PASSE, motDePasse);

        editor.commit();
    }

    /**
     * Missing values come back as empty strings under the same two keys.
     */
    public ContentValues getLicence() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(CODE_OFFICINE, pref.getString(CODE_OFFICINE, ""));
        contentValues.put(MOT_DE_PASSE, pref.getString(MOT_DE_PASSE, ""));
        return contentValues;
    }

    public boolean isLicenced() {
        String code = pref.getString(PrefManager.CODE_OFFICINE, "");
        String mdp = pref.getString(PrefManager.MOT_DE_PASSE, "");

        // The licence check is delegated entirely to MyUtils.isCorrectMotDePasse on the stored
        // code and password.
        return MyUtils.isCorrectMotDePasse(code, mdp);
    }

    public boolean isLocalAccess() {
        // Defaults to false, which sends NetworkHelper to the remote host.
        return pref.getBoolean("acces_local_boolean", false);
    }

    public String getLocalIP() {
        return pref.getString("ip_address_text", "-");
    }

    public String getCodeOfficine() {
        return pref.getString(PrefManager.CODE_OFFICINE, "-");
    }

    /**
     * Example: code "123" and password "abc" give "123-abc"; with neither stored the result is
     * "---".
     */
    public String getNoipHost() {
        return pref.getString(PrefManager.CODE_OFFICINE, "-") + "-" +
                pref.getString(PrefManager.MOT_DE_PASSE, "-");
    }

    public void setCodeOfficine(String codeOfficine) {
        editor.putString(PrefManager.CODE_OFFICINE, codeOfficine);
        editor.commit();
    }

    public void setStage(Stage stage) {
        editor.putString("stage", stage.name());
        editor.commit();
    }

    public PrefManager.Stage getStage() {
        // Defaults to TRIAL; valueOf throws IllegalArgumentException if the stored text is not one
        // of the three constant names.
        return PrefManager.Stage.valueOf(pref.getString("stage", Stage.TRIAL.name()));
    }

    public static enum Stage {
        LEAD, TRIAL, CUSTOMER
    }

}
