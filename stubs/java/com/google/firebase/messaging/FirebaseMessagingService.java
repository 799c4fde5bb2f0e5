// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a service that is told of new registration tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Never called by this stub, where Firebase calls it whenever the device gets a new
     * registration token.
     */
    public void onNewToken(String token) {
    }
}
