/*
 * Runs once at process start. It enables Stetho debugging, resets the promotion-dialog flag to
 * false and turns on Crashlytics collection. For a PHARMACIEN user who has enabled the today-total
 * preference, it also schedules the recurring today-total work through MyUtils. As a
 * Configuration.Provider, it supplies WorkManager's default configuration.
 */
package com.evrevan.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.facebook.stetho.Stetho;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class MyApplication extends Application implements Configuration.Provider {


    public static final String PROMOTION_DIALOG_SHOWED = "promotionDialogShowed";

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);


        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Written on every launch, so a dialog gated by this flag can show again in each new
        // process. apply() saves the value in the background without blocking startup.
        editor.putBoolean(PROMOTION_DIALOG_SHOWED, false);
        editor.apply();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        boolean calcToday = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.calc_today_total_key), false);

        if (MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN && calcToday) {

            MyUtils.setupTodayTotalRecurringWork(this);
        }
    }

    // WorkManager starts on demand with this configuration, as its documentation describes.
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
