// Stand-in for Firebase Crashlytics: log lines go to the Android log, nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the flag in this stub, where Crashlytics turns crash collection on or off with it.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", String.valueOf(message));
    }
}
