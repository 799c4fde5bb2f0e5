/*
 * Shows nothing of its own; it waits for the Remote Config fetch and then opens the right first
 * screen.
 */
package com.evrevan.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Launcher. Activates the Remote Config values that the other screens read, then sends a
 * signed-out user to LoginActivity and a signed-in one to MainActivity. A failed fetch still goes
 * on, with the values activated last time.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The completion listener runs on success and on failure alike, so the app always moves
        // on. finish keeps this launcher out of the back stack.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
            Intent intent;
            // No current Firebase user means nobody is signed in on this device.
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                // Sign-up and the main screen unsubscribe this topic again.
                FirebaseMessaging.getInstance().subscribeToTopic("not_logged_in_users");
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
            finish();
        });
    }
}
