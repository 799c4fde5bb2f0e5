/*
 * Runs the second signup screen, which takes name and phone, then creates a Firebase
 * Authentication account with the email and password from its arguments. On success it stores the
 * credentials in encrypted preferences, logs registration events and writes a User record under
 * User/<uid> in the Realtime Database. It then sends the registration token and opens MainActivity
 * in a fresh task. On failure it sends an email already in use to ForgetPasswordActivity, or shows
 * the error. It needs "email" and "password" arguments, and reads "profession" from the activity's
 * intent.
 */
package com.evrevan.app.Signup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.evrevan.app.ForgetPasswordActivity;
import com.evrevan.app.MainActivity;
import com.evrevan.app.Models.User;
import com.evrevan.app.MyUtils;
import com.evrevan.app.R;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashSet;
import java.util.Set;

public class SignupSecondStepFragment extends Fragment {
    MaterialButton createBtn;
    TextInputLayout nomTextInputLayout, prenomTextInputLayout, phoneTextInputLayout;

    Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept for the dialog, toasts and preferences used inside the asynchronous
        // auth callback.
        this.mContext = context;
    }

    public SignupSecondStepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_signup_second_step, container, false);

        nomTextInputLayout = rootView.findViewById(R.id.nom);
        prenomTextInputLayout = rootView.findViewById(R.id.prenom);
        phoneTextInputLayout = rootView.findViewById(R.id.phone);


        rootView.findViewById(R.id.create_btn).setOnClickListener(v -> {
            signup();
        });

        return rootView;
    }


    /**
     * Reads and validates the form, then starts account creation and returns at once. All
     * follow-up work runs later in the completion listener.
     */
    public void signup() {
        String prenom = prenomTextInputLayout.getEditText().getText().toString().trim();
        String nom = nomTextInputLayout.getEditText().getText().toString().trim();
        // The phone has no check and may be saved empty.
        String phone = phoneTextInputLayout.getEditText().getText().toString().trim();
        // The profession comes from the intent that launched the activity, not from this form, and
        // is null if that extra is absent.
        String profession = getActivity().getIntent().getStringExtra("profession");

        String email = getArguments().getString("email");
        String password = getArguments().getString("password");


        // The last name is checked before the first name, and checking stops at the first empty
        // field, so only one error shows at a time.
        if (nom.isEmpty()) {
            nomTextInputLayout.setError("Veuillez saisir votre nom");
            nomTextInputLayout.getEditText().requestFocus();
            return;
        }
        nomTextInputLayout.setErrorEnabled(false);


        if (prenom.isEmpty()) {
            prenomTextInputLayout.setError("Veuillez saisir votre prénom");
            prenomTextInputLayout.getEditText().requestFocus();
            return;
        }
        prenomTextInputLayout.setErrorEnabled(false);

        // The progress dialog is shown before the network call and dismissed first in both
        // branches of the result.
        AlertDialog alertDialog = MyUtils.createProgressBar(mContext, "Création du compte, veuillez patienter...");
        alertDialog.show();
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        alertDialog.dismiss();

                        try {
                            // Builds or loads the default AES-256-GCM master key, then opens the
                            // preference file encrypted under it.
                            MasterKey masterKey = new MasterKey
                                    .Builder(mContext, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                    .build();

                            SharedPreferences encryptedPrefs = EncryptedSharedPreferences.create(
                                    mContext,
                                    (getString(R.string.preference_file_key)),
                                    masterKey,
                                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                            );

                            // Accounts are kept as a set of "email=/=password" strings, so the
                            // same pair saved twice leaves one entry. An empty LinkedHashSet is
                            // the default when nothing is stored yet.
                            Set<String> accounts = encryptedPrefs.getStringSet(getString(R.string.key_accounts), new LinkedHashSet<>());
                            accounts.add(email + "=/=" + password);

                            encryptedPrefs.edit().putStringSet(getString(R.string.key_accounts), accounts).apply();
                        } catch (GeneralSecurityException | IOException e) {
                            e.printStackTrace();
                        }

                        Bundle params = new Bundle();
                        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "email");
                        AppEventsLogger.newLogger(mContext).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);


                        // Once createUserWithEmailAndPassword succeeds, the new user is the
                        // signed-in user, so getCurrentUser returns that user here.
                        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                        // Both UTM values fall back to "default" when nothing was stored under
                        // their keys.
                        String utm_source = PreferenceManager.getDefaultSharedPreferences(mContext).getString("utmSource", "default");
                        String utm_medium = PreferenceManager.getDefaultSharedPreferences(mContext).getString("utmMedium", "default");


                        // The database instance is chosen by the Remote Config string databaseURL.
                        FirebaseDatabase.getInstance(FirebaseRemoteConfig.getInstance().getString("databaseURL"))
                                .getReference("User")
                                .child(uid)
                                .setValue(new User(uid, email, prenom, nom, phone, "", profession, utm_source, utm_medium))
                                .addOnCompleteListener(task1 -> {
                                    // The write result is only reported: success logs the sign_up
                                    // analytics event and failure shows a toast. The navigation
                                    // below does not wait for it.
                                    if (task1.isSuccessful()) {
                                        FirebaseAnalytics.getInstance(mContext).logEvent("sign_up", null);
                                    } else {
                                        if (task1.getException() != null) {
                                            Toast.makeText(mContext, task1.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                });

                        // Runs as soon as the database write has started, not after it completes.
                        MyUtils.sendRegistrationToken(mContext);

                        Intent intent = new Intent(mContext, MainActivity.class);
                        // NEW_TASK with CLEAR_TOP starts MainActivity, and finish() closes the
                        // signup host, so back does not return to the signup pages.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        alertDialog.dismiss();
                        Log.d("SignupActivity", "FirebaseAythUserException: " + task.getException().getMessage());
                        // An email already in use opens ForgetPasswordActivity, passing
                        // isAlradySignup set to true and the email as extras.
                        if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                            Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
                            intent.putExtra("isAlradySignup", true);
                            intent.putExtra("email", email);
                            startActivity(intent);
                        } else {
                            // Any other failure shows the exception message in a long toast.
                            Toast.makeText(mContext, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );
    }
}
