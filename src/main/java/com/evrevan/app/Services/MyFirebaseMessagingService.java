/*
 * Receives each new Firebase Cloud Messaging registration token and saves it under
 * "registrationToken" in the default shared preferences. It then calls
 * MyUtils.sendRegistrationToken with this service as context.
 */
package com.evrevan.app.Services;

import android.preference.PreferenceManager;
import android.util.Log;

import com.evrevan.app.MyUtils;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);

        // A null or empty token stops here, so neither the stored token nor the send step is
        // touched.
        if (s == null || s.isEmpty()) return;

        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new token when sendRegistrationToken runs next.
        PreferenceManager.getDefaultSharedPreferences(MyFirebaseMessagingService.this)
                .edit()
                .putString("registrationToken", s)
                .apply();

        MyUtils.sendRegistrationToken(MyFirebaseMessagingService.this);
    }
}
