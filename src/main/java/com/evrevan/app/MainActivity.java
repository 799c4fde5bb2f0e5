/*
 * Hosts the signed-in app shell: a drawer activity that swaps feature fragments into
 * R.id.fragment_container or starts separate activities, based on the stored role and on whether a
 * desktop "ip" is saved. On creation it refreshes the Firebase ID token and derives paid or trial
 * state from its dataAccessLimit claim. It then keeps a live Realtime Database listener on the
 * user's node, which copies profile, role and desktop connection fields into default
 * SharedPreferences and sends unconfigured users to ConnexionActivity. Lifecycle callbacks remove
 * what onCreate and onStart register. It also drives Play in-app updates from Remote Config
 * thresholds and lets the user switch between accounts saved in encrypted preferences.
 */
package com.evrevan.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.evrevan.app.MedicamentsEtTarifDeReference.MedecamentsPagerActivity;
import com.evrevan.app.bor.BorFragment;
import com.evrevan.app.facture.FactureFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * Registers itself as the drawer's item listener in onCreate, so onNavigationItemSelected handles
 * every drawer tap.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * ID of the low-importance channel registered by createNotificationChannel; notifications must
     * be posted with this same ID to appear in that channel.
     */
    private static final String CHANNEL_ID = "CHANNEL_ID_EARNED_TODAY";
    TextView mTvDrawerTitle;
    TextView mTvDrawerSubTitle;
    /**
     * Cached dashboard reused by the nav_dash item; the requestGlobalIp success path builds a
     * fresh DashFragment instead of using this one.
     */
    private DashFragment mDashFragment;
    /**
     * Handle of the 20-second promotion timer, disposed and nulled in onPause so a pending timer
     * cannot fire while the activity is paused.
     */
    private Disposable mShowPromotionDialogSingle;
    private Disposable mHideContentIfTheUserHaveSecondairAccountSingle;
    private NavigationView mNavigationView;
    private MenuItem mMenuItem;
    private FirebaseAnalytics mFirebaseAnalytics;
    // Listener for the in-app update install state.
    private final InstallStateUpdatedListener listener =
            state -> {
                // Runs on every install status change while registered, but only DOWNLOADED acts.
                // popupSnackbarForCompleteUpdate unregisters this listener, so each registration
                // yields at most one snackbar from here.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the update is downloaded, show a notification
                    // and request user confirmation to restart the app.
                    popupSnackbarForCompleteUpdate();
                }
            };
    private String TAG = "MainActivity";
    /**
     * Registered in onStart and removed in onStop, so sign-outs are handled only while the
     * activity is visible. Whenever the current user becomes null, it removes the saved "ip" and
     * restarts the task at FirstActivity.
     */
    private FirebaseAuth.AuthStateListener mAuthStateListener = firebaseAuth -> {
        if (firebaseAuth.getCurrentUser() == null) {
            // user auth state is changed - user is null
            // launch login activity
            Log.d(TAG, "onAuthStateChanged:signed_out: ");
            Intent intent = new Intent(this, FirstActivity.class);
            // CLEAR_TASK combined with NEW_TASK empties the back stack, so Back from FirstActivity
            // cannot return to this signed-out screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            //remove the user's device ip
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove("ip").apply();
            startActivity(intent);
            finish();
        }
    };
    /**
     * Shared progress dialog created in the ID-token callback. Every dismissal checks isFinishing,
     * null and isShowing, because the database, IP-request and lifecycle callbacks each try to
     * dismiss it and any of them may run first.
     */
    private AlertDialog mAlertDialog;
    /**
     * Kept so onDestroy can unregister the default-network callback. It stays null below API 24,
     * where no callback is registered.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Reference and listener for the live User/<uid> node, stored as a pair so onDestroy can
     * detach exactly the listener that was attached.
     */
    private DatabaseReference mUserRef;
    private ValueEventListener mUserListener;

    /**
     * Single shared instance; showNoConnectionDialog checks isAdded on it, so repeated calls never
     * stack two copies.
     */
    DialogFragment dialogFragment = new NoConnectionDialogFragment();

    /**
     * Listener notified of network state changes.
     */
    public ListenFromActivity activityListener;

    /**
     * Single slot: a new listener replaces the previous one, and passing null stops all network
     * reports.
     */
    public void setActivityListener(ListenFromActivity listener) {
        this.activityListener = listener;
    }

    /**
     * Reports connectivity to activityListener as the strings "lost" and "available". The
     * synchronous check can only report "lost", either when there is no active network or when the
     * active one is unavailable or disconnected. A connected state is reported later by the
     * callback's onAvailable. Below API 24 nothing is checked or registered, so no state is ever
     * reported. The callback stays registered until onDestroy.
     */
    private void listenerForConnexion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);

            // Only a listener already set at this moment receives the initial state; a listener
            // set later hears only the callback events that follow.
            if (activityListener != null) {
                if (connectivityManager.getActiveNetworkInfo() != null) {
                    if (!connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                        activityListener.getSateOfNetworkListener("lost");
                    }
                } else {
                    activityListener.getSateOfNetworkListener("lost");
                }
            }

            // The callback object is stored in mNetworkCallback within the same expression, so
            // onDestroy can pass the identical instance to unregisterNetworkCallback.
            connectivityManager.registerDefaultNetworkCallback(mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    if (activityListener != null) {
                        activityListener.getSateOfNetworkListener("available");
                    }

                    // Each time a default network becomes available, the global IP request is
                    // issued again through MyUtils.requestGlobalIp; this call leaves both of its
                    // callbacks empty.
                    MyUtils.requestGlobalIp(MainActivity.this, new HttpHelper.HttpCallback() {
                        @Override
                        public void onFailure(final Response response, final Throwable e) {
                        }

                        @Override
                        public void onSuccess(Response response) {
                        }

                    });
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    if (activityListener != null) {
                        activityListener.getSateOfNetworkListener("lost");
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the ids toolbar, drawer_layout, nav_view, nav_view_footer and
        // fragment_container, because this class looks each of them up.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle draws the drawer icon on the toolbar. syncState, called after the listener is
        // attached, matches the icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (drawer != null) {
            drawer.setDrawerListener(toggle);
        }
        toggle.syncState();


        listenerForConnexion();

        //NavigationView
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        // The header is child view 0 of the NavigationView. The title, subtitle, account status
        // text and switch-account button are all looked up inside it.
        View header = mNavigationView.getHeaderView(0);
        mTvDrawerTitle = header.findViewById(R.id.textViewDrawerTitle);
        mTvDrawerSubTitle = header.findViewById(R.id.textViewDrawerSubTitle);
        TextView accountStatusText = header.findViewById(R.id.accountStatusText);
        MaterialButton switchAccountButton = header.findViewById(R.id.switch_account);

        // Opens the same encrypted preference file that showManageAccountsDialogFragment reads,
        // where the account set holds one entry per saved login. The switch button becomes visible
        // only when more than one account is saved. With zero or one account, or if the key or
        // file cannot be created, the button keeps the visibility set in the layout.
        try {
            // Master key kept under a fixed keystore alias with AES-256-GCM. Every place that
            // opens this file must use the same alias and scheme, or the stored entries cannot be
            // decrypted.
            MasterKey masterKey = new MasterKey.Builder(this, "_androidx_security_master_key_") // Alias
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            SharedPreferences prefs = EncryptedSharedPreferences.create(
                    this,
                    getString(R.string.preference_file_key),
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            // A missing key yields the empty default set, so a device with no saved accounts keeps
            // the button hidden.
            Set<String> connectedAccountSet = prefs.getStringSet(this.getString(R.string.key_accounts), new LinkedHashSet<String>());

            if (connectedAccountSet.size() > 1) {
                switchAccountButton.setVisibility(View.VISIBLE);
            }

        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }

        switchAccountButton.setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);
            showManageAccountsDialogFragment();
        });

        View navFooterlayout = findViewById(R.id.nav_view_footer);


        mNavigationView.setNavigationItemSelectedListener(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // All account-bound work (token refresh, the database listener and the header text) runs
        // only with a signed-in user. A null user is redirected by the auth listener and by the
        // onResume check instead.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Tags analytics with the uid, so events from this point are tied to the account.
            mFirebaseAnalytics.setUserId(user.getUid());
            //refresh token
            user.getIdToken(true)
                    .addOnSuccessListener(result -> {
                        // The dataAccessLimit claim is read as epoch milliseconds and compared
                        // with now and with now plus one month. A limit already in the past clears
                        // both flags and schedules the promotion. A limit ten days ahead is not
                        // expired but falls before the one-month mark, so trial mode is set, the
                        // footer shows and the promotion is scheduled. A limit two months ahead
                        // sets paid mode, hides the footer and shows the rate item and rating
                        // dialog. Without the claim, none of these flags change.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MONTH, 1);
                        if (result.getClaims().get("dataAccessLimit") != null) {
                            long regnokey = (long) result.getClaims().get("dataAccessLimit");
                            Calendar calendar1 = Calendar.getInstance();
                            //if the paiment limit expired
                            if (calendar1.getTimeInMillis() > regnokey) {
                                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.key_is_u_bu), false).apply();
                                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.key_is_in_tr), false).apply();
                                //show the app promotion
                                showPromotion();

                            } else {
                                // Not expired, so analytics records the user as paid even in the
                                // trial sub-case below.
                                mFirebaseAnalytics.setUserProperty("paymentStatus", "paid");
                                //everything is allright
                                if (regnokey > calendar.getTimeInMillis()) {
                                    navFooterlayout.setVisibility(View.GONE);
                                    showRateTheAppMenuItem();
                                    MyUtils.showRatingDialog(this);
                                    //remove trial mode state from prefs
                                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.key_is_in_tr), false).apply();
                                    //update key_is_u_bu state
                                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.key_is_u_bu), true).apply();
                                } else {
                                    //enable trial mode
                                    navFooterlayout.setVisibility(View.VISIBLE);
                                    // Trial and paid flags are always written as opposites in
                                    // these two branches. In the expired branch both are false.
                                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.key_is_in_tr), true).apply();
                                    //disable paid mode
                                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.key_is_u_bu), false).apply();
                                    //show the app promotion
                                    showPromotion();
                                }
                            }
                        }

                        // The progress dialog is created whether or not the claim existed, and is
                        // shown only while the activity is not finishing. Any exception from show,
                        // for example when the window is already gone, is swallowed.
                        mAlertDialog = MyUtils.createProgressBar(MainActivity.this, "chargement...");
                        if (!isFinishing()) {
                            try {
                                mAlertDialog.show();
                            } catch (Exception ignored) {
                            }
                        }

                        // The database instance comes from the Remote Config "databaseURL" string,
                        // so Remote Config must already hold it. addValueEventListener delivers
                        // the current value and then every later change, so all the routing below
                        // runs again on each change to this user node until onDestroy removes the
                        // listener.
                        mUserRef = FirebaseDatabase.getInstance(FirebaseRemoteConfig.getInstance().getString("databaseURL")).getReference("User")
                                .child(FirebaseAuth.getInstance().getCurrentUser().getUid());
                        mUserListener = mUserRef.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // get current user data from the snapshot

                                if (dataSnapshot.getValue() != null) {

                                    String _ip = dataSnapshot.child("ip").getValue(String.class);
                                    String _localIP = dataSnapshot.child("localIP").getValue(String.class);
                                    String _desktopAccessToken = dataSnapshot.child("desktopAccessToken").getValue(String.class);
                                    String desktopVersion = dataSnapshot.child("desktopVersion").getValue(String.class);
                                    String sshTunnel = dataSnapshot.child("sshTunnel").getValue(String.class);
                                    String firstName = dataSnapshot.child("firstName").getValue(String.class);
                                    String lastName = dataSnapshot.child("lastName").getValue(String.class);
                                    String status = dataSnapshot.child("etape").getValue(String.class);
                                    Long dateActivation = dataSnapshot.child("dateActivation").getValue(Long.class);
                                    //get primary account uid
                                    String _primaryAccountUid;

                                    // An absent primaryAccountUid is stored as the literal
                                    // "noPrimaryAccountUid". Every later check compares against
                                    // that literal to tell a primary account (literal present)
                                    // from a secondary one.
                                    if (dataSnapshot.hasChild("primaryAccountUid")) {
                                        _primaryAccountUid = dataSnapshot.child("primaryAccountUid").getValue(String.class);
                                    } else {
                                        _primaryAccountUid = "noPrimaryAccountUid";
                                    }

                                    // An absent profession becomes the empty string here. It is
                                    // replaced further down, after the role has already been
                                    // chosen from it.
                                    String profession;
                                    if (dataSnapshot.hasChild("profession")) {
                                        profession = dataSnapshot.child("profession").getValue(String.class);
                                    } else {
                                        profession = "";
                                    }

                                    // Role selection: a "role" token claim wins outright.
                                    // Otherwise profession "Manager" maps to GÉRANT, "Vendeur" to
                                    // VENDEUR, and any other value, including the empty string, to
                                    // PHARMACIEN. The result is saved under key_role.
                                    if (result.getClaims().get("role") != null) {

                                        String role = result.getClaims().get("role").toString();
                                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putString(MainActivity.this.getString(R.string.key_role),
                                                role).apply();

                                    } else {
                                        switch (profession) {
                                            case "Manager":
                                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putString(MainActivity.this.getString(R.string.key_role),
                                                        MyUtils.Role.GÉRANT.toString()).apply();
                                                break;

                                            case "Vendeur":
                                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putString(MainActivity.this.getString(R.string.key_role),
                                                        MyUtils.Role.VENDEUR.toString()).apply();
                                                break;

                                            default: {
                                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putString(MainActivity.this.getString(R.string.key_role),
                                                        MyUtils.Role.PHARMACIEN.toString()).apply();
                                            }

                                        }
                                    }

                                    long hubspotId;

                                    // A missing hubspotId is stored as 0.
                                    if (dataSnapshot.hasChild("hubspotId")) {
                                        hubspotId = dataSnapshot.child("hubspotId").getValue(Long.class);
                                    } else {
                                        hubspotId = 0;
                                    }

                                    int chifaVersion;

                                    // A missing chifaVersion counts as 1. Any other value sets
                                    // is_postgres_chifa_version to true, so 2 gives true and 1
                                    // gives false.
                                    if (dataSnapshot.hasChild("chifaVersion")) {
                                        chifaVersion = dataSnapshot.child("chifaVersion").getValue(Integer.class);
                                    } else {
                                        chifaVersion = 1;
                                    }

                                    // One editor stages access, hubspotId, the chifa flag, and on
                                    // the last route the names and primaryAccountUid. The apply
                                    // after the branches commits them, and branches that call
                                    // apply earlier only commit what has been staged so far.
                                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                                    String access = dataSnapshot.child("access").getValue(String.class);
                                    edit.putString("access", access);
                                    edit.putLong("hubspotId", hubspotId);

                                    edit.putBoolean("is_postgres_chifa_version", chifaVersion != 1);

                                    // Fallback profession: a primary account without a profession
                                    // counts as Pharmacien, a secondary one as Vendeur. This
                                    // affects only the routing below, because key_role was already
                                    // written by the switch above.
                                    if (profession.equals("")) {
                                        if (_primaryAccountUid.equals("noPrimaryAccountUid")) {
                                            profession = "Pharmacien";
                                        } else {
                                            profession = "Vendeur";
                                        }
                                    }

                                    // Three routes. A primary account whose profession is not
                                    // Pharmacien has its desktop connection keys cleared and is
                                    // sent to ConnexionActivity with that profession. A primary
                                    // account with no desktopAccessToken is moved to the
                                    // not_pc_configured_users topic and sent there as Pharmacien.
                                    // Every other case, including every secondary account, stores
                                    // connection data and names and loads the dashboard.
                                    if ((!profession.equalsIgnoreCase("Pharmacien")) && _primaryAccountUid.equals("noPrimaryAccountUid")) {

                                        // Putting null removes these keys, so the "ip" check in
                                        // onNavigationItemSelected sends every feature tap to
                                        // ConnexionActivity.
                                        edit.putString("ip", null);
                                        edit.putString("desktopAccessToken", null);
                                        edit.putString("desktopVersion", null);
                                        edit.putString("localIP", null);
                                        edit.putString("sshTunnel", null);
                                        edit.apply();
                                        final Intent intent = new Intent(MainActivity.this, ConnexionActivity.class);
                                        intent.putExtra("profession", profession);
                                        // The progress dialog is dismissed before leaving, because
                                        // the started activity covers this one without finishing
                                        // it.
                                        if (!isFinishing() && mAlertDialog != null && mAlertDialog.isShowing()) {
                                            mAlertDialog.dismiss();
                                        }
                                        startActivity(intent);

                                    } else if (_desktopAccessToken == null && _primaryAccountUid.equals("noPrimaryAccountUid")) {
                                        //Navigate the user to the Connexion activity if he doesn't have the key desktopAccessToken
                                        //it means, he did not yet configure the pc software
                                        FirebaseMessaging.getInstance().unsubscribeFromTopic("not_logged_in_users");
                                        // Topic membership is switched so that, of the four
                                        // topics, only the unconfigured-PC topic stays subscribed
                                        // on this device.
                                        FirebaseMessaging.getInstance().subscribeToTopic("not_pc_configured_users");
                                        FirebaseMessaging.getInstance().unsubscribeFromTopic("not_purchased_users");
                                        FirebaseMessaging.getInstance().unsubscribeFromTopic("purchased_users");

                                        final Intent intent = new Intent(MainActivity.this, ConnexionActivity.class);
                                        intent.putExtra("profession", "Pharmacien");
                                        if (!isFinishing() && mAlertDialog != null && mAlertDialog.isShowing()) {
                                            mAlertDialog.dismiss();
                                        }
                                        startActivity(intent);

                                    } else {
                                        // A primary account copies its own desktop connection
                                        // fields. A secondary account, in the else branch, reads
                                        // them from its primary account's node instead.
                                        if (_primaryAccountUid.equals("noPrimaryAccountUid")) {
                                            edit.putString("ip", _ip);
                                            edit.putString("desktopAccessToken", _desktopAccessToken);
                                            edit.putString("desktopVersion", desktopVersion);
                                            edit.putString("localIP", _localIP);
                                            edit.putString("sshTunnel", sshTunnel);
                                            edit.apply();

                                            Calendar must_pay_date = Calendar.getInstance();
                                            must_pay_date.add(Calendar.MONTH, 5);

                                            long must_pay_date_in_milis = must_pay_date.getTimeInMillis();

                                            //get key app_pay_limit_date
                                            long app_pay_limit_date;
                                            // A missing dataAccessLimit becomes 0. A value of 0,
                                            // like rappel_card being false in Remote Config, skips
                                            // the purchase-reminder logic entirely and leaves its
                                            // flags as they were.
                                            if (dataSnapshot.hasChild("dataAccessLimit")) {
                                                app_pay_limit_date = dataSnapshot.child("dataAccessLimit").getValue(Long.class);
                                            } else {
                                                app_pay_limit_date = 0;
                                            }

                                            boolean rappelCard = FirebaseRemoteConfig.getInstance().getBoolean("rappel_card");

                                            if (app_pay_limit_date != 0 && rappelCard) {
                                                // Only an account whose etape equals "Compte
                                                // activé", ignoring case, is evaluated further. Any
                                                // other status clears the reminder and force-stop
                                                // flags and marks the Firestore user as isPaid true.
                                                if (status != null && status.equalsIgnoreCase("Compte activé")) {

                                                    boolean show_parchase_reminder_value = false;
                                                    // The grace window ends seven days after
                                                    // dateActivation. If dateActivation is null, the end
                                                    // stays at the current time and the window test
                                                    // below fails, so the reminder branch runs.
                                                    final Calendar some_days_later = Calendar.getInstance();

                                                    if (dateActivation != null) {
                                                        some_days_later.setTimeInMillis(dateActivation);
                                                        some_days_later.add(Calendar.DAY_OF_MONTH, 7); // some days later
                                                    }

                                                    // Inside the window there is no reminder and no
                                                    // force stop, and isPaid is true. For example, an
                                                    // activation five days ago is inside the window; one
                                                    // ten days ago goes to the else branch.
                                                    if (dateActivation != null && Calendar.getInstance().getTimeInMillis() <= some_days_later.getTimeInMillis()) {
                                                        edit.putBoolean("show_parchase_reminder", show_parchase_reminder_value);
                                                        edit.putBoolean("force_stop_app", false);

                                                        //update the firestore, to tell that the user is paid
                                                        Map<String, Object> data = new HashMap<>();
                                                        data.put("isPaid", true);

                                                        // SetOptions.merge writes only isPaid and keeps the
                                                        // other fields of the Users/<uid> document.
                                                        FirebaseFirestore.getInstance()
                                                                .collection("Users")
                                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                .set(data, SetOptions.merge());

                                                        edit.apply();
                                                    } else {
                                                        show_parchase_reminder_value = true;

                                                        Log.d("ResponseData", status);
                                                        edit.putBoolean("show_parchase_reminder", show_parchase_reminder_value);
                                                        // Force stop is set once three months have passed
                                                        // after the end of the seven-day window. An
                                                        // activation four months ago sets it; one two months
                                                        // ago sets only the reminder. With a null
                                                        // dateActivation the base is the current time, so it
                                                        // is not set. This branch only ever writes true to
                                                        // force_stop_app.
                                                        final Calendar force_stop_app = Calendar.getInstance(); // some days later
                                                        force_stop_app.setTimeInMillis(some_days_later.getTimeInMillis());
                                                        force_stop_app.add(Calendar.MONTH, 3);
                                                        if (force_stop_app.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {

                                                            edit.putBoolean("force_stop_app", true);
                                                        }

                                                        edit.apply();

                                                        //update the firestore, to tell that the user is not paid
                                                        Map<String, Object> data = new HashMap<>();
                                                        data.put("isPaid", false);

                                                        FirebaseFirestore.getInstance()
                                                                .collection("Users")
                                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                .set(data, SetOptions.merge());
                                                    }

                                                } else {
                                                    boolean show_parchase_reminder_value = false;
                                                    edit.putBoolean("show_parchase_reminder", show_parchase_reminder_value);
                                                    edit.putBoolean("force_stop_app", false);

                                                    //update the firestore, to tell that the user is paid
                                                    Map<String, Object> data = new HashMap<>();
                                                    data.put("isPaid", true);

                                                    FirebaseFirestore.getInstance()
                                                            .collection("Users")
                                                            .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                            .set(data, SetOptions.merge());

                                                    edit.apply();
                                                }
                                            }
                                        } else {
                                            // Single read of the primary account's node. On
                                            // success its desktop fields overwrite this device's;
                                            // on cancellation all of them are removed. The read is
                                            // asynchronous, so the requestGlobalIp call below can
                                            // start before these keys are written.
                                            FirebaseDatabase.getInstance(FirebaseRemoteConfig.getInstance().getString("databaseURL")).getReference("User").child(_primaryAccountUid)
                                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                            // These locals shadow the outer values of the same
                                                            // names and come only from the primary account's
                                                            // snapshot.
                                                            String _ip = dataSnapshot.child("ip").getValue(String.class);
                                                            String _localIP = dataSnapshot.child("localIP").getValue(String.class);
                                                            String _desktopAccessToken = dataSnapshot.child("desktopAccessToken").getValue(String.class);
                                                            String desktopVersion = dataSnapshot.child("desktopVersion").getValue(String.class);
                                                            String sshTunnel = dataSnapshot.child("sshTunnel").getValue(String.class);

                                                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                                                            edit.putString("ip", _ip);
                                                            edit.putString("desktopAccessToken", _desktopAccessToken);
                                                            edit.putString("desktopVersion", desktopVersion);
                                                            edit.putString("localIP", _localIP);
                                                            edit.putString("sshTunnel", sshTunnel);
                                                            edit.apply();
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                                            // A failed read leaves no connection data, so later
                                                            // "ip" checks treat the device as unconfigured.
                                                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                                                            edit.putString("ip", null);
                                                            edit.putString("desktopAccessToken", null);
                                                            edit.putString("desktopVersion", null);
                                                            edit.putString("localIP", null);
                                                            edit.putString("sshTunnel", null);
                                                            edit.apply();
                                                        }
                                                    });

                                        }

                                        // Names and primaryAccountUid are staged only on this
                                        // route and committed by the apply after the branches. The
                                        // drawer header reads the names on the next onCreate.
                                        edit.putString(MainActivity.this.getString(R.string.key_firstname), firstName);
                                        edit.putString(MainActivity.this.getString(R.string.key_lastname), lastName);
                                        edit.putString("primaryAccountUid", _primaryAccountUid);

                                        // The dashboard is shown only when the global IP request
                                        // succeeds. On failure only the progress dialog is
                                        // dismissed, and the fragment container stays as it was.
                                        MyUtils.requestGlobalIp(MainActivity.this, new HttpHelper.HttpCallback() {
                                            @Override
                                            public void onFailure(Response response, Throwable e) {
                                                if (!isFinishing() && mAlertDialog != null && mAlertDialog.isShowing()) {
                                                    mAlertDialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Response response) {
                                                // showFragment commits with state loss allowed, so a
                                                // result that arrives after onSaveInstanceState does
                                                // not throw.
                                                showFragment(DashFragment.newInstance());
                                                if (!isFinishing() && mAlertDialog != null && mAlertDialog.isShowing()) {
                                                    mAlertDialog.dismiss();
                                                }

                                            }
                                        });
                                    }
                                    // Runs after all three routes, so access, hubspotId and the
                                    // chifa flag are saved even when the user was sent to
                                    // ConnexionActivity.
                                    edit.apply();

                                    // Drawer items and the header status line follow the role just
                                    // stored. This repeats on every data change.
                                    showConentIfTheUserRoleIsAllowed();

                                    // Any role other than PHARMACIEN or GÉRANT, including VENDEUR,
                                    // shows the seller label.
                                    if (MyUtils.getUserRole(MainActivity.this) == MyUtils.Role.PHARMACIEN) {
                                        accountStatusText.setText("Compte Pharmacien");
                                    } else if (MyUtils.getUserRole(MainActivity.this) == MyUtils.Role.GÉRANT) {
                                        accountStatusText.setText("Compte Gérant");
                                    } else {
                                        accountStatusText.setText("Compte Vendeur");
                                    }
                                }
                            }

                            // A denied or cancelled read is logged, and the progress dialog is
                            // dismissed so it does not block the screen.
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                Log.w(TAG, "onCancelled: ", databaseError.toException());
                                if (!isFinishing() && mAlertDialog != null && mAlertDialog.isShowing()) {
                                    mAlertDialog.dismiss();
                                }
                            }
                        });

                    });

            //updating the navigation header
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // The header uses names saved by an earlier snapshot, because the listener above has
            // not delivered data yet. On a first launch both names default to "-".
            String first_name = sp.getString(getString(R.string.key_firstname), "-");
            String last_name = sp.getString(getString(R.string.key_lastname), "-");
            String email = user.getEmail();
            String name = MyUtils.buitifyName(first_name) + " " + MyUtils.buitifyName(last_name);
            mTvDrawerTitle.setText(name);
            mTvDrawerSubTitle.setText(email);

        }
//------------------------Update------------------------
        isRequireUpdate();


        createNotificationChannel();

    }

    /**
     * Lists every saved account in a dialog; tapping one signs in with its stored credentials
     * through ConnectedAccountsAdapter. The set is copied into a list because the adapter needs
     * access by position. If the encrypted preferences cannot be opened, the error is printed and
     * no dialog appears.
     */
    private void showManageAccountsDialogFragment() {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_manage_accounts, null);
        RecyclerView accounts_recycler_view = view.findViewById(R.id.accounts_recycler_view);
        accounts_recycler_view.setHasFixedSize(true);
        accounts_recycler_view.setLayoutManager(new LinearLayoutManager(this));

        try {
            MasterKey masterKey = new MasterKey.Builder(this, "_androidx_security_master_key_") // Alias
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            SharedPreferences prefs = EncryptedSharedPreferences.create(
                    this,
                    this.getString(R.string.preference_file_key),
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            Set<String> connectedAccountSet = prefs.getStringSet(this.getString(R.string.key_accounts), new LinkedHashSet<String>());
            List<String> connectedAccountList = new ArrayList<>(connectedAccountSet);

            accounts_recycler_view.setAdapter(new ConnectedAccountsAdapter(connectedAccountList, this));

            // The dialog has an empty title and the inflated list as its content. It is not kept
            // in a field, so only the user or the activity's teardown after a switch closes it.
            new MaterialAlertDialogBuilder(this)
                    .setTitle("")
                    .setView(view)
                    .show();

        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers CHANNEL_ID at IMPORTANCE_LOW, so notifications posted to it make no sound.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "les_ventes_du_jour";
            String description = "Les ventes du jour";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Called only for paid users whose limit is more than a month away. The drawer menu must
     * contain nav_rate, or findItem returns null.
     */
    private void showRateTheAppMenuItem() {
        Menu menu = mNavigationView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.nav_rate);
        menuItem.setVisible(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) { //code for system's back button
            // On the dashboard, Back ends the task's activities through finishAffinity instead of
            // popping the fragment back stack. Returning false skips the default handling.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashFragment) {
                finishAffinity();
                return false;
            }
        }
        // On any other screen the key goes to the superclass, which leads to onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Waits 20 seconds on RxJava's timer scheduler, then shows the promotion dialog once per
     * install, guarded by the "promotionDialogShowed" flag. The timer is scheduled only from the
     * token callback in onCreate, and onPause disposes it, so a pause within those 20 seconds
     * skips the promotion for that launch.
     */
    private void showPromotion() {
        mShowPromotionDialogSingle = Single.timer(20, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    if (getApplication() != null) {
                        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
                        if (!mSharedPreferences.getBoolean("promotionDialogShowed", false)
                                && getSupportFragmentManager() != null) {
                            // The timer fires off the main thread, so the fragment transaction is
                            // posted with runOnUiThread. Any exception from show is caught and
                            // printed.
                            runOnUiThread(() -> {
                                try {
                                    PromotionDialogFragment promotionDialogFragment = new PromotionDialogFragment();
                                    promotionDialogFragment.show(getSupportFragmentManager(), "promotion_dialog_fragment");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });

                            // The flag is written right after the show is posted, so it is set
                            // even if showing later fails.
                            SharedPreferences.Editor editor = mSharedPreferences.edit();
                            editor.putBoolean("promotionDialogShowed", true);
                            editor.apply();
                        }
                    }
                });
    }

    /**
     * Turns on role-gated drawer items. PHARMACIEN gets trends, consumption, classification,
     * psycho, secondary-account management and BOR tracking. GÉRANT gets the same without trends
     * and secondary-account management. Any other role gets none. Items are only made visible
     * here, never hidden, so their starting visibility comes from the menu resource.
     */
    private void showConentIfTheUserRoleIsAllowed() {
        if (MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN) {
            Menu menu = mNavigationView.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == R.id.nav_trands) {
                    item.setVisible(true);
                } else if (item.getItemId() == R.id.nav_consommation) {
                    item.setVisible(true);
                } else if (item.getItemId() == R.id.nav_classification) {
                    item.setVisible(true);
                } else if (item.getItemId() == R.id.nav_psycho) {
                    item.setVisible(true);
                } else if (item.getItemId() == R.id.nav_gestion_comptes_secondary) {
                    item.setVisible(true);
                } else if (item.getItemId() == R.id.nav_suivi_bor) {
                    item.setVisible(true);
                }
            }
        } else if (MyUtils.getUserRole(this) == MyUtils.Role.GÉRANT) {
            Menu menu = mNavigationView.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == R.id.nav_consommation) {
                    item.setVisible(true);
                } else if (item.getItemId() == R.id.nav_classification) {
                    item.setVisible(true);
                } else if (item.getItemId() == R.id.nav_psycho) {
                    item.setVisible(true);
                } else if (item.getItemId() == R.id.nav_suivi_bor) {
                    item.setVisible(true);
                }
            }
        }
    }

    /**
     * Releases work that must not run while the activity is not in the foreground. The progress
     * dialog is dismissed and dropped only when the activity is not finishing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mShowPromotionDialogSingle != null) {
            mShowPromotionDialogSingle.dispose();
            mShowPromotionDialogSingle = null;
        }

        if (mHideContentIfTheUserHaveSecondairAccountSingle != null) {
            mHideContentIfTheUserHaveSecondairAccountSingle.dispose();
            mHideContentIfTheUserHaveSecondairAccountSingle = null;
        }

        if (!isFinishing() && mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * Undoes onCreate's registrations: the default-network callback and the live user listener.
     * mUserRef and mUserListener are set only after the token refresh succeeds, so both are
     * checked for null. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        if (mNetworkCallback != null) {
            getSystemService(ConnectivityManager.class).unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        if (mUserRef != null && mUserListener != null) {
            mUserRef.removeEventListener(mUserListener);
        }
        if (!isFinishing() && mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Distinct request codes passed to startUpdateFlowForResult: this one for flexible updates,
     * the next for immediate ones.
     */
    private static final int FLEXIBLE_IN_APP_UPDATE_REQUEST_CODE = 9007;

    private static final int IMMEDIATE_IN_APP_UPDATE_REQUEST_CODE = 9008;

    /**
     * Created in isRequireUpdate and used by onResume and the snackbar action, so onResume depends
     * on onCreate having created it.
     */
    AppUpdateManager appUpdateManager;

    /**
     * Chooses the update type by comparing two Remote Config thresholds with the installed
     * versionCode, checking immediate first. With installed 40, immediate 35 and flexible 45, a
     * flexible update starts; an immediate threshold of 50 would start an immediate update
     * whatever the flexible value. A flow starts only if Play reports UPDATE_AVAILABLE and allows
     * that type. Only the flexible path registers the install listener that leads to the restart
     * snackbar.
     */
    private void isRequireUpdate() {
        try {
            // versionCode is the int field, widened to long for the comparisons.
            long installedVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;

            long immediateUpdateAppVersion = FirebaseRemoteConfig.getInstance().getLong("old_version_deserve_immediate_update_v2");
            long flexibleUpdateAppVersion = FirebaseRemoteConfig.getInstance().getLong("old_version_deserve_flexible_update_v2");

            // Creates instance of the manager.
            appUpdateManager = AppUpdateManagerFactory.create(this);

            // Returns a task that you use to check for an update.
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            // Checks that the platform will allow the specified type of update.
            if (immediateUpdateAppVersion > installedVersionCode) {
                appUpdateInfoTask.addOnSuccessListener(appUpdateInfo ->
                {
                    if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, IMMEDIATE_IN_APP_UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (flexibleUpdateAppVersion > installedVersionCode) {
                appUpdateInfoTask.addOnSuccessListener(appUpdateInfo ->
                {
                    if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, MainActivity.this, FLEXIBLE_IN_APP_UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        appUpdateManager.registerListener(listener);
                    }
                });
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appUpdateManager.unregisterListener(listener);
        }
    }

    /**
     * onStart runs before onResume, so both this listener and checkAuthenticationState react to a
     * missing user, sending it to FirstActivity and LoginActivity respectively.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // when this activity is started add the listener for user's auth state
        FirebaseAuth.getInstance().addAuthStateListener(mAuthStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // removing the auth state listener
        if (mAuthStateListener != null) {
            FirebaseAuth.getInstance().removeAuthStateListener(mAuthStateListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        checkAuthenticationState();

        // Checked on every resume, so a flexible update that finished downloading while the app
        // was in the background still prompts for a restart.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // If the update is downloaded but not installed,
                            // notify the user to complete the update.
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                popupSnackbarForCompleteUpdate();
                            }
                        });
    }

    /**
     * Indefinite snackbar anchored to the drawer layout. Its action calls completeUpdate, which
     * installs the downloaded update and restarts the app. Unregistering the listener keeps later
     * DOWNLOADED events from stacking more snackbars; onResume still prompts again.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.drawer_layout),
                        "Une mise à jour vient d'être téléchargée.",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("REDÉMARRER", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
        appUpdateManager.unregisterListener(listener);
    }

    /**
     * Synchronous guard run on each resume. A null user restarts the task at LoginActivity and
     * finishes this activity.
     */
    private void checkAuthenticationState() {
        Log.d(TAG, "checkAuthenticationState: checking authentication state");

        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == null) {
            Log.d(TAG, "checkAuthenticationState: user is null, navigating back to login");

            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Log.d(TAG, "checkAuthenticationState: user is authenticated");
        }

    }


    @Override
    public void onBackPressed() {
        // An open drawer takes Back and closes. Otherwise the superclass pops the fragment back
        // stack or finishes the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void toggleOptionNetwork(boolean isOpen) {
    }

    /**
     * Drawer routing. Settings and assistance always open. Every other item needs a saved "ip";
     * without one, ConnexionActivity opens whichever item was tapped. With an ip, items either
     * replace the fragment container or start their own activity, and most of them log a screen
     * name to Analytics. The drawer is closed in every case, and true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The "ip" key is written or removed by the database listener in onCreate, so it reflects
        // the latest user node.
        String ip = PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString("ip", null);

        if (id == R.id.nav_settings) {
            Intent intent = new Intent(this, SettingsPrefActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_assistance) {
            Intent intent = new Intent(this, AssistanceActivity.class);
            startActivity(intent);
        } else if (ip == null) {
            Intent intent = new Intent(this, ConnexionActivity.class);
            startActivity(intent);
        } else {
            if (id == R.id.nav_dash) {

                // The dashboard instance is created once and reused; its analytics screen is
                // logged only on that first creation.
                if (mDashFragment == null) {
                    mDashFragment = DashFragment.newInstance();
                    mFirebaseAnalytics.setCurrentScreen(this, "Tabeuax de bord", null);
                }
                showFragment(mDashFragment);

            } else if (id == R.id.nav_suivi_bor) {
                startActivity(new Intent(this, SuiviBorActivity.class));
                mFirebaseAnalytics.setCurrentScreen(this, "suivibor", null);


            } else if (id == R.id.nav_bor) {
                showFragment(BorFragment.newInstance());
                mFirebaseAnalytics.setCurrentScreen(this, "Bordereaux", null);

            } else if (id == R.id.nav_facture) {

                showFragment(FactureFragment.newInstance());
                mFirebaseAnalytics.setCurrentScreen(this, "Journees", null);

            } else if (id == R.id.nav_beneficiare) {

                showFragment(new BeneficiareFragment());
                mFirebaseAnalytics.setCurrentScreen(this, "Beneficiare", null);

            } else if (id == R.id.nav_calendar) {
                startActivity(new Intent(this, CronicPagerActivity.class));
                mFirebaseAnalytics.setCurrentScreen(this, "Calendar", null);

            } else if (id == R.id.nav_consommation) {
                startActivity(new Intent(this, ConsommationPagerActivity.class));
                mFirebaseAnalytics.setCurrentScreen(this, "consommation", null);

            } else if (id == R.id.nav_classification) {
                startActivity(new Intent(this, LaboPagerActivity.class));
                mFirebaseAnalytics.setCurrentScreen(this, "classification", null);

            } else if (id == R.id.nav_nomenclatures_medicaments) {
                startActivity(new Intent(this, MedecamentsPagerActivity.class));
                mFirebaseAnalytics.setCurrentScreen(this, "Nomenclature", null);
            } else if (id == R.id.nav_psycho) {
                showFragment(new PsychoFragment());
                mFirebaseAnalytics.setCurrentScreen(this, "Psycho", null);

            } else if (id == R.id.nav_trands) {
                showFragment(TrandsFragment.newInstance());
                mFirebaseAnalytics.setCurrentScreen(this, "Statistiques", null);

            } else if (id == R.id.nav_gestion_comptes_secondary) {
                Intent intent = new Intent(this, ManageSecondaryAccountsActivity.class);
                startActivity(intent);
                mFirebaseAnalytics.setCurrentScreen(this, "Manage Secondary Accounts", null);
            } else if (id == R.id.nav_scan) {
                showFragment(ScanFragment.newInstance());
                mFirebaseAnalytics.setCurrentScreen(this, "Lecture", null);

            } else if (id == R.id.nav_share) {
                MyUtils.shareTheApp(this);

            } else if (id == R.id.nav_rate) {
                // Tries the store app's market URI first and falls back to the web page when no
                // activity can handle it.
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fragment navigation;
     *
     * @param fragment fragment to display
     */
    public void showFragment(Fragment fragment) {
        // Each replacement is added to the back stack, so Back returns to the previous fragment.
        // commitAllowingStateLoss lets async callbacks call this after state is saved; in that
        // case the transaction may not survive a state restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void showNoConnectionDialog() {
        // Uses the shared instance with tag "tags". isAdded blocks a second show while the first
        // is attached.
        if (dialogFragment != null && !dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "tags");
        }
    }

    /**
     * The item argument is not read, which is why PromotionDialogFragment can pass null.
     */
    public void startPurchaseActivity(MenuItem item) {
        Intent intent = new Intent(MainActivity.this, ChoosePackageActivity.class);
        startActivity(intent);
    }

    /**
     * Receives "available" or "lost" from listenerForConnexion, sent to whichever listener
     * setActivityListener last stored.
     */
    public interface ListenFromActivity {
        void getSateOfNetworkListener(String state);
    }

    /**
     * Static nested class, so the framework can recreate it without an outer instance. It reaches
     * the host through getActivity and casts it to MainActivity, so it must be shown only from
     * this activity.
     */
    public static class PromotionDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater mLayoutInflater = requireActivity().getLayoutInflater();
            View view = mLayoutInflater.inflate(R.layout.dialog_promotion, null);

            mBuilder.setView(view);
            ImageView promotionImageView = view.findViewById(R.id.promotionImageView);
            // The Remote Config "remise" value picks the discount image. Any value outside the
            // listed keys leaves the image set by dialog_promotion unchanged.
            String promotion = FirebaseRemoteConfig.getInstance().getString("remise");
            switch (promotion) {
                case "remise10":
                    promotionImageView.setImageResource(R.mipmap.remise10);
                    break;
                case "remise15":
                    promotionImageView.setImageResource(R.mipmap.remise15);
                    break;
                case "remise20":
                    promotionImageView.setImageResource(R.mipmap.remise20);
                    break;
                case "remise25":
                    promotionImageView.setImageResource(R.mipmap.remise25);
                    break;
                case "remise30":
                    promotionImageView.setImageResource(R.mipmap.remise30);
                    break;
                case "remise40":
                    promotionImageView.setImageResource(R.mipmap.remise40);
                    break;
                case "remise50":
                    promotionImageView.setImageResource(R.mipmap.remise50);
                    break;
            }

            // Tapping the image or the positive button opens the purchase screen and dismisses the
            // dialog; the negative button only dismisses it.
            promotionImageView.setOnClickListener(view1 -> {
                ((MainActivity) getActivity()).startPurchaseActivity(null);
                PromotionDialogFragment.this.dismiss();

            });

            // The custom layout reuses the framework ids button1 and button2 for its own buttons.
            view.findViewById(android.R.id.button1).setOnClickListener(view1 -> {
                ((MainActivity) getActivity()).startPurchaseActivity(null);
                PromotionDialogFragment.this.dismiss();

            });

            view.findViewById(android.R.id.button2).setOnClickListener(view12 -> dismiss());

            return mBuilder.create();
        }
    }

    /**
     * Inner, non-static class, so startActivity in login resolves to this MainActivity. Each saved
     * entry is an email and a password joined by "=/=", and the entry is split again on every
     * bind.
     */
    class ConnectedAccountsAdapter extends RecyclerView.Adapter<ConnectedAccountsAdapter.MyViewHolder> {

        List<String> connectedAccountList;

        Activity activity;

        public ConnectedAccountsAdapter(List<String> connectedAccountList, Activity activity) {
            this.connectedAccountList = connectedAccountList;
            this.activity = activity;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.connected_account_display_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            String connectedAccount = connectedAccountList.get(position);
            // Index 0 is the text before the first "=/=" and index 1 the text after it.
            String emailToConnect = connectedAccount.split("=/=")[0];
            String passwordToConnect = connectedAccount.split("=/=")[1];

            holder.email.setText(emailToConnect);

            // A tap compares the entry's email with the signed-in user's email, ignoring case. A
            // match only shows a toast; any other account is signed in with its stored password.
            holder.itemView.setOnClickListener(v -> {
                if (activity != null) {
                    String currentUserEmailAddress = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                    if (currentUserEmailAddress.equalsIgnoreCase(emailToConnect)) {
                        Toast.makeText(activity, "Vous êtes déjà connecté avec ce compte", Toast.LENGTH_SHORT).show();
                    } else {
                        login(activity, emailToConnect, passwordToConnect);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return connectedAccountList.size();
        }

        /**
         * Signs in behind a progress dialog, which is dismissed before the result is checked. On
         * success it logs a LOGIN event, sends the messaging registration token, and starts a new
         * MainActivity before finishing the passed activity, so all account setup runs again in
         * the new onCreate.
         */
        private void login(Activity activity, String email, String password) {
            AlertDialog alertDialog = MyUtils.createProgressBar(activity, "Connexion en cours, veuillez patienter...");
            alertDialog.show();
            final FirebaseAuth auth = FirebaseAuth.getInstance();
            auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(task1 -> {
                alertDialog.dismiss();
                if (task1.isSuccessful()) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null);

                    MyUtils.sendRegistrationToken(activity);
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    activity.finish();
                } else {
                    // A network exception gets a connectivity message; every other failure is
                    // reported as a wrong email or password.
                    if (task1.getException() instanceof FirebaseNetworkException) {
                        AlertDialog dialog = new AlertDialog
                                .Builder(activity)
                                .setTitle("Échec de la connexion")
                                .setMessage("Vérifier votre connexion.")
                                .setPositiveButton("OK",
                                        (dialog1, which) -> {

                                        })
                                .create();

                        dialog.show();
                    } else {
                        AlertDialog dialog = new AlertDialog
                                .Builder(activity)
                                .setTitle("Échec de la connexion")
                                .setMessage("Adresse e-mail ou mot de passe incorrect.")
                                .setPositiveButton("OK",
                                        (dialog1, which) -> {

                                        })
                                .create();

                        dialog.show();
                    }
                }
            });
        }

        /**
         * Holds the row's email and profile image views, looked up once per inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView email;
            ImageView profileImg;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                email = itemView.findViewById(R.id.email);
                profileImg = itemView.findViewById(R.id.profile_img);
            }
        }

    }

}
