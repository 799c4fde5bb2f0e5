/*
 * Signs a user in with Firebase email and password authentication, and links to the sign-up and
 * password-reset screens. login first checks the email format and the password length on the
 * device. Only then does it show a progress dialog and call Firebase. On success it adds an
 * "email=/=password" entry to an encrypted preference set, logs an analytics LOGIN event, calls
 * MyUtils.sendRegistrationToken and replaces itself with MainActivity. On failure it shows an
 * alert whose text depends on whether the error was a network one. A successful return from the
 * reset screen clears both fields and shows a snackbar.
 */
package com.evrevan.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    /**
     * Request code that ties the launch in forgetPassword to the check in onActivityResult;
     * results carrying any other code are ignored there.
     */
    private static final int EMAIL_SEND_REQUEST_ACTION = 991;

    MaterialButton loginBtn;
    TextInputEditText EmailforLoginEditText, passwordforLoginEditText;
    TextInputLayout EmailforLoginInputLayout, passwordforLoginInputLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginBtn = findViewById(R.id.loginButton);
        // login never reads its View argument, so the keyboard's done action below can call it
        // with null.
        loginBtn.setOnClickListener(view -> login(view));

        EmailforLoginEditText = findViewById(R.id.EmailforLoginEditText);
        passwordforLoginEditText = findViewById(R.id.passwordforLoginEditText);
        EmailforLoginInputLayout = findViewById(R.id.EmailforLoginInputLayout);
        passwordforLoginInputLayout = findViewById(R.id.passwordforLoginInputLayout);
        passwordforLoginInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);

        findViewById(R.id.signupButton).setOnClickListener(view -> signup());
        findViewById(R.id.forgetPasswordButton).setOnClickListener(view -> forgetPassword());

        // The keyboard's done key on the password field submits the same way as the button.
        // Returning true marks that action handled, while other actions return false so the
        // keyboard keeps its default behaviour.
        passwordforLoginEditText.setOnEditorActionListener((textView, action, event) -> {
            if (action == EditorInfo.IME_ACTION_DONE) {
                login(null);
                return true;
            }
            return false;
        });

        // A "title" extra only changes the action bar title and the button label; the sign-in flow
        // itself stays the same.
        if (getIntent().hasExtra("title")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
            loginBtn.setText("Ajouter");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void login(View view) {
        // Both values are trimmed, so spaces around the password are removed before the length
        // check and before sign-in.
        String email = EmailforLoginEditText.getText().toString().trim();
        String password = passwordforLoginEditText.getText().toString().trim();

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            EmailforLoginInputLayout.setError("Veuillez saisir une adresse e-mail valide.");
            EmailforLoginEditText.requestFocus();
        } else {

            // Turning error display off clears a message left from an earlier attempt and frees
            // the space it took.
            EmailforLoginInputLayout.setErrorEnabled(false);

            if (password.length() < 6) {

                passwordforLoginInputLayout.setError("Votre mot de pass doit comporter au moins six caractères.");
                passwordforLoginEditText.requestFocus();

            } else {

                passwordforLoginInputLayout.setErrorEnabled(false);

                // The dialog is shown before the asynchronous sign-in starts and is closed only
                // inside its completion listener.
                AlertDialog progressDialog = MyUtils.createEasyProgressBar(this, "Connexion en cours, veuillez patienter...");
                progressDialog.show();

                FirebaseAuth.getInstance()
                        .signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(task -> {
                            // The dialog is dismissed before branching, so it closes on both
                            // success and failure; a screen destroyed by the phone turning has
                            // already lost the dialog's window.
                            if (!isDestroyed())
                                progressDialog.dismiss();
                            if (task.isSuccessful()) {
                                // Remember the account in encrypted preferences as "email=/=password"
                                try {
                                    // Builds or reuses the master key under the library's default
                                    // alias; the preference file below is encrypted with it.
                                    MasterKey masterKey = new MasterKey.Builder(this, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                            .build();
                                    SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                                            this,
                                            getString(R.string.preference_file_key),
                                            masterKey,
                                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                                    // An empty LinkedHashSet is the fallback when no accounts are
                                    // saved yet. Because this is a set, signing in again with the
                                    // same pair adds nothing, but the same email with a different
                                    // password adds a second entry.
                                    Set<String> users = sharedPreferences.getStringSet(getString(R.string.key_accounts), new LinkedHashSet<>());
                                    users.add(email + "=/=" + password);
                                    sharedPreferences.edit().putStringSet(getString(R.string.key_accounts), users).apply();
                                } catch (GeneralSecurityException | IOException e) {
                                    // A failure to open the encrypted preferences is only printed,
                                    // and the rest of the success path still runs.
                                    e.printStackTrace();
                                }

                                MyUtils.hidekeyboard(this);
                                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LOGIN, null); // Log

                                // Send token
                                MyUtils.sendRegistrationToken(this);

                                Intent intent = new Intent(this, MainActivity.class);
                                // CLEAR_TOP removes any activities above an existing MainActivity
                                // in the task. Together with the finish() call below, this means
                                // Back from MainActivity does not return to this screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                                finish();

                            } else {
                                // This listener runs after a network round trip, so the user may
                                // already have left or turned the phone; showing a dialog on a
                                // finishing or destroyed activity would fail, so errors are shown
                                // only while it is still alive.
                                if (!isFinishing() && !isDestroyed()) {
                                    // Only a FirebaseNetworkException gets the connection message;
                                    // every other failure gets the email-and-password message. In
                                    // both cases the OK button puts focus back on the email field.
                                    if (task.getException() instanceof FirebaseNetworkException)
                                        new AlertDialog.Builder(this)
                                                .setTitle("Erreur de connexion")
                                                .setMessage("Veuillez vérifier votre connexion internet et réessayer.")
                                                .setPositiveButton("OK", (dialogInterface, i) -> EmailforLoginEditText.requestFocus())
                                                .create().show();
                                    else
                                        new AlertDialog.Builder(this)
                                                .setTitle("Erreur de connexion")
                                                .setMessage("Veuillez vérifier votre adresse e-mail et votre mot de pass et réessayer.")
                                                .setPositiveButton("OK", (dialogInterface, i) -> EmailforLoginEditText.requestFocus())
                                                .create().show();
                                }
                            }
                        });

            }

        }
    }

    public void signup() {
        // Started without a request code, so this screen gets no result back and stays under the
        // sign-up screen.
        startActivity(new Intent(this, UserVerificationActivity.class));
    }

    public void forgetPassword() {
        // The reset screen's result comes back to onActivityResult under
        // EMAIL_SEND_REQUEST_ACTION.
        startActivityForResult(new Intent(this, ForgetPasswordActivity.class), EMAIL_SEND_REQUEST_ACTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK counts, so leaving the reset screen with Back or a cancel keeps the typed
        // fields as they are.
        if (requestCode == EMAIL_SEND_REQUEST_ACTION && resultCode == RESULT_OK) {
            Snackbar.make(findViewById(android.R.id.content), "Un message sera envoyé avec d'autres instructions", Snackbar.LENGTH_LONG).show();
            clearFields();
        }
    }

    /**
     * Empties both inputs but leaves any error text on their layouts in place.
     */
    private void clearFields() {
        EmailforLoginEditText.setText("");
        passwordforLoginEditText.setText("");
    }

}
