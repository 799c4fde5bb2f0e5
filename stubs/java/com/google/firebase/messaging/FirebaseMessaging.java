// Stand-in for Firebase Cloud Messaging: topic subscriptions are only logged, no message ever arrives.
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return done("subscribeToTopic " + topic);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return done("unsubscribeFromTopic " + topic);
    }

    private static Task<Void> done(String message) {
        Log.d("FirebaseMessaging", message);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
        return source.getTask();
    }
}
