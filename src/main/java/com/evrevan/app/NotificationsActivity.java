/*
 * Lists up to thirty of the signed-in user's notifications, newest first, read once from Firestore
 * in onCreate. Each returned document is copied into a ContentValues row and handed to the inner
 * adapter, which turns the row's type and name into one line of French text. An empty result shows
 * an empty-state view instead. A remote-config string is shown as a note above the list, and the
 * up button closes the screen.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends AppCompatActivity {


    private static final String TAG = "NotificationsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notification");

        final RecyclerView recyclerView = findViewById(R.id.notification_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Filled inside the completion callback, so the list exists before the asynchronous query
        // returns.
        final List<ContentValues> mNotificationList = new ArrayList<>();

        final ProgressBar progressBar = findViewById(R.id.progressBarActivityNotifications);


        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user no query runs, and the progress bar stays visible.
        if (user != null) {
            firebaseFirestore.collection("Users").document(user.getUid()).collection("notifications")
                    .orderBy("created_at", Query.Direction.DESCENDING)
                    .limit(30)
                    .get()
                    .addOnCompleteListener(task -> {

                        // Hidden on completion whether the query succeeded or failed.
                        progressBar.setVisibility(View.GONE);

                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {

                                ContentValues values = new ContentValues();

                                values.put("type_notification", document.getString("type_notification"));
                                values.put("code", document.getString("code"));
                                // The value is read from the Firestore field spelled n_facuture
                                // and stored under the key n_facture.
                                values.put("n_facture", document.getString("n_facuture"));
                                values.put("nom", document.getString("nom"));
                                values.put("title", document.getString("title"));
                                values.put("body", document.getString("body"));
                                // The Firestore timestamp is converted to a Date and then to its
                                // default toString form for display.
                                values.put("created_at", document.getTimestamp("created_at").toDate().toString());

                                mNotificationList.add(values);
                            }
                            // The adapter is attached only when at least one document arrived.
                            if (mNotificationList.size() > 0) {
                                NotificationAdapter adapter = new NotificationAdapter(mNotificationList);
                                recyclerView.setAdapter(adapter);
                            } else {
                                findViewById(R.id.empty_textview).setVisibility(View.VISIBLE);
                            }

                        } else {
                            // On failure only a log entry is written, and the screen shows neither
                            // a list nor the empty view.
                            Log.d(TAG, "Error getting documents: ", task.getException());
                        }
                    });
        }

        configureNoteInTheTop();
    }

    private void configureNoteInTheTop() {
        TextView textView = findViewById(R.id.note_for_notification_activity);
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Reads the value already activated in Remote Config; nothing is fetched here.
        textView.setText(mFirebaseRemoteConfig.getString("notification_activity_note"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

        List<ContentValues> mNotificationList;

        public NotificationAdapter(List<ContentValues> notificationList) {
            mNotificationList = notificationList;
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the platform's single-text-line layout.
            Context context = NotificationsActivity.this.getBaseContext();
            View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NotificationViewHolder holder, int position) {
            ContentValues values = mNotificationList.get(position);
            String type_notification = values.getAsString("type_notification");
            String nom = values.getAsString("nom");
            // Type "1" announces a delivered article and type "2" an insured person's
            // prescription; any other type sets no text.
            if (type_notification.equals("1")) {
                holder.text1.setText(String.format("L’article %s est livré", nom));

            } else if (type_notification.equals("2")) {
                holder.text1.setText(String.format("L’assuré %s a pris une ordonnance", nom));
            }
        }

        @Override
        public int getItemCount() {
            return mNotificationList.size();
        }

        class NotificationViewHolder extends RecyclerView.ViewHolder {
            TextView text1;

            public NotificationViewHolder(View itemView) {
                super(itemView);

                text1 = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
