/*
 * Shows the account and app settings screen and keeps a session going when the user switches
 * accounts. The activity puts a preference fragment in its content root and passes it a flag that
 * makes the fragment scroll to the payment details. While the activity is started it listens for
 * Firebase auth changes. When the user becomes signed out, it reads the stored credentials from
 * encrypted preferences and either signs into the first stored account or opens the first-run
 * screen. The fragment fills its summaries from the realtime database, ID token claims and remote
 * config, and writes edited profile fields back. On sign-out it drops the current account's
 * credentials before calling signOut, which sets off the activity's switch.
 */
package com.evrevan.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import androidx.work.WorkManager;

import com.evrevan.app.Models.User;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Hosts the settings fragment and turns a sign-out into either an automatic login with another
 * stored account or a return to the first-run screen.
 */
public class SettingsPrefActivity extends AppCompatActivity {
    private static final String TAG = SettingsPrefActivity.class.getSimpleName();
    /**
     * Created in onCreate, added in onStart and removed in onStop, so it only reacts while the
     * activity is visible.
     */
    private FirebaseAuth.AuthStateListener mAuthStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set, because the fragment takes over android.R.id.content below.
        super.onCreate(savedInstanceState);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle b = new Bundle();
        // Copies the caller's isForCcp extra into the fragment arguments, defaulting to false.
        // onCreatePreferences reads it to decide whether to scroll to the CCP preference.
        b.putBoolean("isForCcp", getIntent().getBooleanExtra("isForCcp", false));
        MainPreferenceFragment fragment = new MainPreferenceFragment();
        fragment.setArguments(b);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();

        // Only builds the listener here. Registration waits for onStart, which always runs after
        // onCreate, so addAuthStateListener never gets a null listener.
        setupFirebaseAuth();
    }

    /**
     * Signs in with stored credentials and, on success, restarts the app on MainActivity. The
     * progress dialog is dismissed first in the completion callback, so it closes on both success
     * and failure.
     */
    private void login(String email, String pwd) {
        AlertDialog dialog = MyUtils.createProgressBar(this, "Connexion en cours, veuillez patienter...");
        dialog.show();

        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, pwd).addOnCompleteListener(task -> {
            dialog.dismiss();

            if (task.isSuccessful()) {
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LOGIN, null);

                // Registers this device's messaging token for the account that just signed in,
                // before leaving the screen.
                MyUtils.sendRegistrationToken(this);

                Intent i = new Intent(this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity, and finish()
                // drops this settings screen, so Back does not return here after the switch.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } else {
                // A network failure gets its own message. Every other failure, including an
                // unknown or null exception, is reported as wrong e-mail or password.
                if (task.getException() instanceof FirebaseNetworkException) {
                    new AlertDialog.Builder(this).setTitle("Échec de la connexion")
                            .setMessage("Vérifier votre connexion.")
                            .setPositiveButton("OK", (dialog1, which) -> {
                            }).create().show();
                } else {
                    new AlertDialog.Builder(this).setTitle("Échec de la connexion")
                            .setMessage("Adresse e-mail ou mot de passe incorrect.")
                            .setPositiveButton("OK", (dialog1, which) -> {
                            }).create().show();
                }
            }
        });
    }

    private void setupFirebaseAuth() {
        Log.d(TAG, "setupFirebaseAuth: started.");

        // Firebase calls this on registration and on each sign-in or sign-out. Only the signed-out
        // branch acts; the signed-in branch just logs.
        mAuthStateListener = firebaseAuth -> {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                Log.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
            } else {
                Log.d(TAG, "onAuthStateChanged:signed_out: ");
                try {
                    // Opens the same encrypted preferences file, with the same key scheme and
                    // value scheme, that the fragment's sign-out handler rewrites. Both must match
                    // or the stored account set cannot be read.
                    MasterKey masterKey = new MasterKey.Builder(SettingsPrefActivity.this, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();

                    SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                            SettingsPrefActivity.this,
                            getString(R.string.preference_file_key),
                            masterKey,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    );


                    // Each entry holds an e-mail and a password joined by "=/=". By the time a
                    // sign-out reaches here, the fragment has already removed the signed-out
                    // account's entry.
                    Set<String> accountSet = sharedPreferences.getStringSet(getString(R.string.key_accounts), new LinkedHashSet<>());

                    List<String> accountList = new ArrayList<>(accountSet);

                    // No accounts left means no one to switch to, so the task is cleared and the
                    // first-run screen opens.
                    if (accountList.isEmpty()) {
                        Intent i = new Intent(SettingsPrefActivity.this, FirstActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        login(accountList.get(0).split("=/=")[0], accountList.get(0).split("=/=")[1]);
                    }

                } catch (GeneralSecurityException | IOException e) {
                    // Any keystore or file error is only printed, which leaves the user on this
                    // screen while signed out.
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Adding the listener fires it at once with the current state. A user who is already
        // signed out when the screen starts is therefore handled straight away.
        FirebaseAuth.getInstance().addAuthStateListener(mAuthStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The check guards removal if onStop ever runs without the listener having been created.
        if (mAuthStateListener != null) {
            FirebaseAuth.getInstance().removeAuthStateListener(mAuthStateListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow acts like Back. The call still falls through to super, whose return
        // value is what gets returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens an e-mail client chooser prefilled with app and device information.
     *
     * @param context context used to read the app version and start the chooser
     */
    public static void sendFeedback(Context context) {
        // Stays null if the package lookup fails, in which case the e-mail opens with no body
        // text.
        String body = null;
        try {
            body = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
            body = "\n\n-----------------------------\nPlease don't remove this information\n Device OS: Android \n Device OS version: " +
                    Build.VERSION.RELEASE + "\n App Version: " + body + "\n Device Brand: " + Build.BRAND +
                    "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER;
        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent sendEmail = new Intent(Intent.ACTION_SEND);
        // This MIME type steers the chooser toward apps that handle e-mail messages, not every app
        // that can share text.
        sendEmail.setType("message/rfc822");
        sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@feedback.example"});
        sendEmail.putExtra(Intent.EXTRA_SUBJECT, "Query from android app");
        sendEmail.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(sendEmail, context.getString(R.string.choose_email_client)));
    }

    /**
     * Builds every settings row from R.xml.pref_main and wires each click. The profile summaries
     * come from a live database listener, and the payment and contact rows come from remote
     * config.
     */
    public static class MainPreferenceFragment extends PreferenceFragmentCompat {

        /**
         * Set only by the sign-out handler while it waits for token removal. onDestroy closes it
         * if it is still showing.
         */
        private AlertDialog mDialogProgressBar;
        /**
         * Read once in onCreatePreferences. The edit dialogs reuse it, so writes go to the account
         * that was signed in when the screen was built.
         */
        FirebaseUser user;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_main, rootKey);

            Preference firstNamePref = findPreference(getString(R.string.key_firstname));
            Preference LastNamePref = findPreference(getString(R.string.key_lastname));
            Preference emailPref = findPreference(getString(R.string.key_email));
            Preference referralCodePref = findPreference(getString(R.string.key_referral_code));

            user = FirebaseAuth.getInstance().getCurrentUser();

            // Without a signed-in user, the e-mail, name and referral summaries stay empty, but
            // their click listeners are still attached below.
            if (user != null) {
                emailPref.setSummary(user.getEmail());

                // The database URL comes from remote config. addValueEventListener fires now and
                // again on every change under User/uid, so edits saved by the dialogs below come
                // back here and refresh the summaries.
                FirebaseDatabase.getInstance(FirebaseRemoteConfig.getInstance().getString("databaseURL"))
                        .getReference("User").child(user.getUid()).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        User usr = dataSnapshot.getValue(User.class);


                        if (usr != null) {
                            // The callback can arrive after the fragment has left its activity.
                            // getString and the preference editor need an attached context, so the
                            // update is skipped.
                            if (getActivity() == null) {
                                return;
                            }

                            // Mirrors the profile into the default shared preferences under the
                            // same keys as the rows. The sign-out handler clears these again.
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                            editor.putString(getString(R.string.key_firstname), usr.firstName);
                            editor.putString(getString(R.string.key_lastname), usr.lastName);
                            editor.putString(getString(R.string.key_referral_code), usr.referralCode);
                            editor.apply();

                            firstNamePref.setSummary(usr.firstName);
                            LastNamePref.setSummary(usr.lastName);
                            referralCodePref.setSummary(usr.referralCode);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }


            firstNamePref.setOnPreferenceClickListener(preference -> {
                // Pre-fills the dialog with the current summary, or with an empty string before
                // the database has answered. "firstName" is the database child that the OK button
                // overwrites.
                showSimpleAlertDialog("Prénom", preference.getSummary() == null ? "" : preference.getSummary().toString(), "firstName");
                return true;
            });

            LastNamePref.setOnPreferenceClickListener(preference -> {
                showSimpleAlertDialog("Nom", preference.getSummary() == null ? "" : preference.getSummary().toString(), "lastName");
                return true;
            });

            referralCodePref.setOnPreferenceClickListener(preference -> {
                showSimpleParrainageAlertDialog("Code de parrainage");
                return true;
            });

            if (user != null) {
                // Passing true forces a fresh token, so the claims show the server's current
                // access limit and not a cached one.
                user.getIdToken(true).addOnSuccessListener(result -> {

                    if (result.getClaims().get("dataAccessLimit") != null) {
                        // The claim is read as a millisecond epoch timestamp. It is compared with
                        // getTimeInMillis, and SimpleDateFormat.format accepts a Number as
                        // milliseconds.
                        long dataAccessLimit = (long) result.getClaims().get("dataAccessLimit");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, 2030);
                        calendar.set(Calendar.MONTH, Calendar.JANUARY);
                        // Calendar is lenient by default, so day 0 of January rolls back to the
                        // last day of the preceding month. The time of day stays at the current
                        // clock time.
                        calendar.set(Calendar.DAY_OF_MONTH, 00);
                        // A limit beyond that threshold counts as a permanent purchase. Otherwise
                        // the limit is shown as a yyyy-MM-dd date.
                        String lastAccessStr = (calendar.getTimeInMillis() < dataAccessLimit) ? "Achat Définitif" : "Dernier Accès => " + dateFormat.format(dataAccessLimit);

                        // The token task can finish after the fragment has detached, and getString
                        // and findPreference need it attached.
                        if (getActivity() != null) {
                            Preference accessPref = findPreference(getString(R.string.key_data_access_limit));
                            accessPref.setSummary(lastAccessStr);
                        }
                    }
                });
            }


            Preference addAccountPref = findPreference(getString(R.string.key_add_account));
            addAccountPref.setOnPreferenceClickListener(preference -> {

                // Opens the login screen with a custom title so that another account can be added
                // alongside the current one.
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("title", "Ajouter autre compte");
                startActivity(i);

                return true;
            });

            findPreference(getString(R.string.key_signout)).setOnPreferenceClickListener(preference -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View customLayout = getActivity().getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
                builder.setView(customLayout);
                AlertDialog dialog = builder.create();

                TextView title = customLayout.findViewById(R.id.title);
                title.setText("Voulez-vous vraiment affectuer cette opération ?");

                TextView message = customLayout.findViewById(R.id.message);
                message.setText("voulez-vous vraiment vous déconnecter de votre compte Medora ?");
                message.setVisibility(View.VISIBLE);

                TextInputLayout textInput = customLayout.findViewById(R.id.text_input);
                textInput.setVisibility(View.GONE);

                MaterialButton okBtn = customLayout.findViewById(R.id.ok_btn);
                okBtn.setText("se déconnecter".toUpperCase());

                MaterialButton cancelBtn = customLayout.findViewById(R.id.cancel_btn);
                cancelBtn.setText("annuler".toUpperCase());

                okBtn.setOnClickListener(view -> {

                    // Removal of the messaging token starts before sign-out, while the current
                    // user is still authenticated. A null result means there is nothing to wait
                    // for.
                    Task<Void> task = MyUtils.removeRegistrationToken(getActivity());

                    // handle multi-account: forget the stored credentials of the current user
                    try {
                        // Opens the encrypted credential store with the same parameters the
                        // activity uses for the automatic switch.
                        MasterKey masterKey =
                                new MasterKey.Builder(preference.getContext(), MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();

                        SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                                preference.getContext(),
                                getString(R.string.preference_file_key),
                                masterKey,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        );

                        Set<String> accountSet = sharedPreferences.getStringSet(
                                getString(R.string.key_accounts),
                                new LinkedHashSet<>());

                        List<String> accountList = new ArrayList<>();
                        for (String credential : accountSet) {
                            if (!credential.contains(FirebaseAuth.getInstance().getCurrentUser().getEmail())) {
                                accountList.add(credential);
                            }
                        }

                        Set<String> accountsSet = new LinkedHashSet<>(accountList);

                        // apply() writes the reduced set. The activity's auth listener then reads
                        // it once signOut fires the state change.
                        sharedPreferences.edit().putStringSet(getString(R.string.key_accounts),
                                accountsSet).apply();
                    } catch (GeneralSecurityException | IOException e) {
                        e.printStackTrace();
                    }

                    if (task != null) {
                        //noinspection ConstantConditions
                        mDialogProgressBar = MyUtils.createEasyProgressBar(getActivity(), "se déconnecter...");
                        mDialogProgressBar.show();

                        // Sign-out and cleanup wait until the token removal finishes, whether it
                        // succeeds or fails, and the progress dialog covers that wait.
                        task.addOnCompleteListener(task2 -> {
                            mDialogProgressBar.dismiss();

                            // This sign-out fires the activity's auth listener, which either logs
                            // into a remaining account or opens the first-run screen.
                            FirebaseAuth.getInstance().signOut();

                            // Clears the preferences behind this screen's rows, which removes the
                            // cached profile values written by the database listener.
                            getPreferenceManager().getSharedPreferences().edit().clear().apply();

                            // cancel the daily total work
                            WorkManager.getInstance(getActivity()).
                                    cancelAllWorkByTag(getString(R.string.today_total_work_tag));

                            // cancel its notification
                            NotificationManagerCompat.from(getActivity()).cancel(MyUtils.NOTIFICATION_ID_EARNED_TODAY);
                        });
                    } else {
                        // Same cleanup as the completion branch, run at once because there is no
                        // task to wait for.
                        FirebaseAuth.getInstance().signOut();
                        getPreferenceManager().getSharedPreferences().edit().clear().apply();

                        // cancel the daily total work
                        WorkManager.getInstance(getActivity()).
                                cancelAllWorkByTag(getString(R.string.today_total_work_tag));

                        // cancel its notification
                        NotificationManagerCompat.from(getActivity()).cancel(MyUtils.NOTIFICATION_ID_EARNED_TODAY);
                    }

                    // The confirmation closes straight away, even while the progress dialog is
                    // still waiting on the task.
                    dialog.dismiss();
                });

                cancelBtn.setOnClickListener(view -> dialog.dismiss());
                dialog.show();
                return true;
            });

            findPreference(getString(R.string.key_oublie_mot_de_passe)).setOnPreferenceClickListener(preference -> {
                Intent i = new Intent(getActivity(), ForgetPasswordActivity.class);
                // Opens the password reset screen in the already-registered mode and pre-fills the
                // current e-mail, or null when no one is signed in.
                i.putExtra("isAlradySignup", false);
                i.putExtra("email", user == null ? null : user.getEmail());
                getActivity().startActivity(i);

                return true;
            });

            findPreference(getString(R.string.connect_your_pc)).setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(getActivity(), ConnexionActivity.class));
                return true;
            });

            Preference manageSecondaryPref = findPreference(getString(R.string.gérer_les_comptes_secondaires));
            manageSecondaryPref.setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(getActivity(), ManageSecondaryAccountsActivity.class));
                return true;
            });

            findPreference(getString(R.string.key_tarifs_and_mode_de_paiment)).setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(getActivity(), ChoosePackageActivity.class));
                return true;
            });

            findPreference(getString(R.string.key_demande_une_facture)).setOnPreferenceClickListener(preference -> {
                MyUtils.requestFacture(getActivity()).show();
                return true;
            });

            Preference appVersionPref = findPreference(getString(R.string.key_app_version));
            try {
                // Shows the installed versionName. A failed lookup is printed and leaves the
                // summary empty.
                String verName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                appVersionPref.setSummary(verName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            findPreference(getString(R.string.key_app_settings)).setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's name points the system settings at this
                // app's own details page.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

                return true;
            });

            Preference ccpNormalPreference = findPreference(getString(R.string.key_ccp_normal));
            // Each payment row shows a remote config string and copies it on click. Returning
            // false leaves the click unconsumed, so any default action of the preference still
            // runs.
            String ccpNormaVal = FirebaseRemoteConfig.getInstance().getString("ccpNum");
            ccpNormalPreference.setSummary(ccpNormaVal);
            ccpNormalPreference.setOnPreferenceClickListener(preference -> {
                MyUtils.copy(getActivity(), ccpNormaVal);
                return false;
            });

            Preference ripNormalPreference = findPreference(getString(R.string.key_rip_normal));
            String ripNormalVal = FirebaseRemoteConfig.getInstance().getString("ripNormal");
            ripNormalPreference.setSummary(ripNormalVal);
            ripNormalPreference.setOnPreferenceClickListener(preference -> {
                MyUtils.copy(getActivity(), ripNormalVal);
                return false;
            });

            Preference ripCpaPreference = findPreference(getString(R.string.key_rip_cpa));
            String ripCpaVal = FirebaseRemoteConfig.getInstance().getString("ripCpa");
            ripCpaPreference.setSummary(ripCpaVal);
            ripCpaPreference.setOnPreferenceClickListener(preference -> {
                MyUtils.copy(getActivity(), ripCpaVal);
                return false;
            });

            Preference ccpNamePreference = findPreference(getString(R.string.key_ccp_name));
            String ccpNameVal = FirebaseRemoteConfig.getInstance().getString("ccpNom");
            ccpNamePreference.setSummary(ccpNameVal);
            ccpNamePreference.setOnPreferenceClickListener(preference -> {
                MyUtils.copy(getActivity(), ccpNameVal);
                return false;
            });

            Preference addresseNormalPreference = findPreference(getString(R.string.key_adresse_normal));
            String addresseNormalVal = FirebaseRemoteConfig.getInstance().getString("adresseNormal");
            addresseNormalPreference.setSummary(addresseNormalVal);
            addresseNormalPreference.setOnPreferenceClickListener(preference -> {
                MyUtils.copy(getActivity(), addresseNormalVal);
                return false;
            });

            // The phone and e-mail rows show remote config values, but their clicks go through
            // MyUtils.call and MyUtils.mail, not through these strings.
            Preference phonePreference = findPreference(getString(R.string.key_our_phone));
            String appPhoneVal = FirebaseRemoteConfig.getInstance().getString("phone1");
            phonePreference.setSummary(appPhoneVal);

            Preference emailPreference = findPreference(getString(R.string.key_our_email));
            String email = FirebaseRemoteConfig.getInstance().getString("app_email");
            emailPreference.setSummary(email);

            findPreference(getString(R.string.key_our_phone)).setOnPreferenceClickListener(preference -> {
                MyUtils.call(getActivity());
                return true;
            });

            findPreference(getString(R.string.key_our_email)).setOnPreferenceClickListener(preference -> {
                MyUtils.mail(getActivity());
                return true;
            });

            // Any role other than PHARMACIEN loses the profile, access, PC connection, referral
            // and secondary-account rows. The secondary-account row is also disabled.
            if (MyUtils.getUserRole(getActivity()) != MyUtils.Role.PHARMACIEN) {
                manageSecondaryPref.setEnabled(false);
                firstNamePref.setVisible(false);
                LastNamePref.setVisible(false);
                findPreference(getString(R.string.key_data_access_limit)).setVisible(false);
                manageSecondaryPref.setVisible(false);
                findPreference(getString(R.string.connect_your_pc)).setVisible(false);
                referralCodePref.setVisible(false);
            }

            // Only the VENDEUR role hides the add-account row.
            addAccountPref.setVisible(MyUtils.getUserRole(getActivity()) == MyUtils.Role.VENDEUR ? false : true);

            // Set by the activity from the isForCcp intent extra, so callers can open this screen
            // already scrolled to the CCP number.
            if (getArguments().getBoolean("isForCcp", false)) {
                scrollToPreference(ccpNormalPreference);
            }
        }

        /**
         * Edits one profile field through the shared input dialog layout. colName is the child
         * written under User/uid. OK stores the raw text, and an empty field stores an empty
         * string. The row's summary updates through the database listener, not from this dialog.
         */
        private void showSimpleAlertDialog(String title, String message, String colName) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View customLayout = getActivity().getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
            builder.setView(customLayout);
            AlertDialog dialog = builder.create();

            TextView titleTxtView = customLayout.findViewById(R.id.title);
            titleTxtView.setText(title);

            TextInputLayout textInput = customLayout.findViewById(R.id.text_input);
            textInput.setHint(title);
            textInput.getEditText().setText(message);

            MaterialButton okBtn = customLayout.findViewById(R.id.ok_btn);
            MaterialButton cancelBtn = customLayout.findViewById(R.id.cancel_btn);

            okBtn.setOnClickListener(view -> {
                // With no user at screen creation, OK just closes the dialog without writing
                // anything.
                if (user != null) {
                    FirebaseDatabase.getInstance(FirebaseRemoteConfig.getInstance().getString("databaseURL")).getReference("User")
                            .child(user.getUid()).child(colName).setValue(textInput.getEditText().getText().toString());
                }
                dialog.dismiss();
            });

            cancelBtn.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }

        /**
         * Asks for a numeric referral code and saves it under User/uid/referralCode. Once it is
         * written, a second dialog with only an OK button confirms receipt.
         */
        private void showSimpleParrainageAlertDialog(String title) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View customLayout = getActivity().getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
            builder.setView(customLayout);
            AlertDialog dialog = builder.create();

            TextView titleTxtView = customLayout.findViewById(R.id.title);
            titleTxtView.setText(title);

            TextInputLayout textInput = customLayout.findViewById(R.id.text_input);
            textInput.setHint(title);
            // A numeric input type restricts the keyboard to digits. The value is still stored as
            // a string.
            textInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

            MaterialButton okBtn = customLayout.findViewById(R.id.ok_btn);
            MaterialButton cancelBtn = customLayout.findViewById(R.id.cancel_btn);

            okBtn.setOnClickListener(view -> {
                if (user != null) {
                    FirebaseDatabase.getInstance(FirebaseRemoteConfig.getInstance().getString("databaseURL")).getReference("User")
                            .child(user.getUid()).child("referralCode").setValue(textInput.getEditText().getText().toString());

                    // Reuses the same layout as a message-only dialog. The input field and the
                    // cancel button are hidden.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                    View customLayout2 = getActivity().getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
                    builder2.setView(customLayout2);
                    AlertDialog dialog2 = builder2.create();

                    TextView title2 = customLayout2.findViewById(R.id.title);
                    title2.setText("Votre code de parrainage est reçu");

                    TextView message2 = customLayout2.findViewById(R.id.message);
                    message2.setText("Merci d'avoir entré votre code de parrainage, nous activerons votre compte dans les prochaines 24 heures, si votre compte n'est pas activé après 24 heures, veuillez nous appeler au 0550.00.00.00");
                    message2.setVisibility(View.VISIBLE);

                    TextInputLayout textInput2 = customLayout2.findViewById(R.id.text_input);
                    textInput2.setVisibility(View.GONE);

                    MaterialButton okBtn2 = customLayout2.findViewById(R.id.ok_btn);
                    okBtn2.setText("ok".toUpperCase());

                    MaterialButton cancelBtn2 = customLayout2.findViewById(R.id.cancel_btn);
                    cancelBtn2.setVisibility(View.GONE);

                    okBtn2.setOnClickListener(view2 -> dialog2.dismiss());
                    dialog2.show();
                }
                dialog.dismiss();
            });

            cancelBtn.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }

        /**
         * Closes the sign-out progress dialog only if it was created and is still on screen.
         */
        private void dismissProgressDialog() {
            if (mDialogProgressBar != null && mDialogProgressBar.isShowing()) {
                mDialogProgressBar.dismiss();
            }
        }

        @Override
        public void onDestroy() {
            // Runs before super.onDestroy so that the dialog window does not outlive the fragment
            // when it is destroyed mid sign-out.
            dismissProgressDialog();
            super.onDestroy();
        }
    }
}
