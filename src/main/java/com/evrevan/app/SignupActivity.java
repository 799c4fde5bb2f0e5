/*
 * Runs an email-and-password sign-up screen. onCreate binds the form fields and reads the
 * profession extra. signup validates the input, creates the Firebase account, writes a User record
 * under User/<uid>, and logs analytics events. An auth-state listener built in setupFirebaseAuth
 * is attached in onStart and removed in onStop. When Firebase reports a signed-in user, that
 * listener opens MainActivity and finishes this screen, so a successful sign-up leaves through the
 * listener rather than through signup itself. A progress dialog kept in a field is shown during
 * account creation and dismissed on completion or in onDestroy.
 */
package com.evrevan.app;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evrevan.app.Models.User;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

public class SignupActivity extends AppCompatActivity {

    private static final String TAG = "SignupActivity";
    /**
     * Set by setupFirebaseAuth during onCreate, registered in onStart and unregistered in onStop,
     * so it only reacts while the screen is started.
     */
    FirebaseAuth.AuthStateListener mAuthStateListener ;
    /**
     * Kept so dismissProgressDialog can close it from the completion callback or from onDestroy;
     * it stays null until a submit first passes validation.
     */
    private AlertDialog mProgressbarAlertDialog;

    TextInputEditText firstNameEditText;
    TextInputEditText lastNameEditText;
    TextInputEditText EmailEditText;
    TextInputEditText PasswordEditText;
    TextInputEditText phoneNumberEditText;

    TextInputEditText officineNameEditText;
    TextInputLayout officneNameLayout;

    TextInputLayout firstNameInputLayout;
    TextInputLayout lastNameInputLayout;
    TextInputLayout EmailInputLayout;
    TextInputLayout PasswordInputLayout;
    TextInputLayout phoneNumberInputLayout;

    private AppEventsLogger mFacebookEventLogger;

    /**
     * Read from the launching intent's profession extra and stored unchanged in the User record;
     * it is null when the extra is absent.
     */
    private String mPrpfession;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Must run before onStart, which registers mAuthStateListener directly.
        setupFirebaseAuth();

        firstNameEditText = findViewById(R.id.FirstNameEditText);
        lastNameEditText = findViewById(R.id.LastNameEditText);
        officineNameEditText = findViewById(R.id.OfficineNameEditText);
        EmailEditText = findViewById(R.id.EmailEditText);
        PasswordEditText = findViewById(R.id.PasswordEditText);
        phoneNumberEditText = findViewById(R.id.PhoneNumberEditText);

        firstNameInputLayout = findViewById(R.id.FirstNameInputLayout);
        lastNameInputLayout = findViewById(R.id.LastNameInputLayout);
        officneNameLayout = findViewById(R.id.OfficineNameInputLayout);
        phoneNumberInputLayout = findViewById(R.id.PhoneNumberInputLayout);
        EmailInputLayout = findViewById(R.id.EmailInputLayout);
        PasswordInputLayout = findViewById(R.id.PasswordInputLayout);

        mPrpfession = getIntent().getStringExtra("profession");
        // The keyboard's done action on the password field submits the form like the button does;
        // signup never reads its View argument, so null is passed. Returning true consumes the
        // action, and any other action falls through to default handling.
        PasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signup(null);
                return true;
            }
            return false;
        });
        mFacebookEventLogger = AppEventsLogger.newLogger(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FirebaseAuth.getInstance().addAuthStateListener(mAuthStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mAuthStateListener != null)
            FirebaseAuth.getInstance().removeAuthStateListener(mAuthStateListener);
    }

    private void setupFirebaseAuth(){
        Log.d(TAG, "setupFirebaseAuth: started");

        // Fires when registered and on every auth change; with no current user it does nothing, so
        // the screen stays until account creation signs the new user in.
        mAuthStateListener = firebaseAuth -> {
            final FirebaseUser user = firebaseAuth.getCurrentUser();
            if(user != null){
                Log.d(TAG, "setupFirebaseAuth: signed_in:" + user.getUid());
                final Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TOP drops activities above an existing MainActivity, and
                // finish removes this screen, so back does not return to the form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SignupActivity.this.finish();
            }
        };
    }

    /**
     * Checks first name, then email, then password, and stops at the first failure with an error
     * on its layout and focus on its field. Fields that pass have any earlier error cleared, so
     * only one error shows at a time. Last name, phone and officine name are never checked and may
     * be empty. Example: an empty first name returns at once even if the password is also too
     * short.
     */
    public void signup(View view) {
        String firstName = firstNameEditText.getText().toString().trim();
        String lastName = lastNameEditText.getText().toString().trim();
        String email = EmailEditText.getText().toString().toLowerCase().trim();
        // Trimmed before the length check, so "  abcde  " counts as 5 characters and is rejected,
        // while abcdef passes.
        String password = PasswordEditText.getText().toString().trim();
        String phoneNumbre = phoneNumberEditText.getText().toString().trim();
        String officineName = officineNameEditText.getText().toString().trim();

        if (firstName.isEmpty()) {
            firstNameInputLayout.setError("Veuillez saisir votre pr\u00e9nom");
            firstNameEditText.requestFocus();
            return;
        } else {
            firstNameInputLayout.setErrorEnabled(false);
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            EmailInputLayout.setError("Veuilliz saisir une addresse e-mail valide.");
            EmailEditText.requestFocus();
            return;
        } else {
            EmailInputLayout.setErrorEnabled(false);
        }

        if (password.length() < 6) {
            PasswordInputLayout.setError("Votre mot de passe doit comporter au moins six caract\u00e8res");
            PasswordEditText.requestFocus();
            return;
        } else {
            PasswordInputLayout.setErrorEnabled(false);
        }

        // Shown only once validation passes, and dismissed first in the completion callback
        // whether the task succeeds or fails.
        mProgressbarAlertDialog = MyUtils.createProgressBar(this, "Cr\u00e9ation du compte, veuillez patienter...");
        mProgressbarAlertDialog.show();

        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).
                addOnCompleteListener(task -> {
            dismissProgressDialog();
            if (task.isSuccessful()) {
                MyUtils.hidekeyboard(SignupActivity.this);
                final Bundle facebookParams = new Bundle();
                facebookParams.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "email");
                mFacebookEventLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
                final String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
                // Campaign source and medium come from default shared preferences; each falls back
                // to default when never stored.
                String utmSource = PreferenceManager.getDefaultSharedPreferences(this).getString("utmSource", "default");
                String utmMedium = PreferenceManager.getDefaultSharedPreferences(this).getString("utmMedium", "default");

                // Writes the record keyed by the new uid. The write is asynchronous: only its
                // success logs the SIGN_UP analytics event, and a failure that carries an
                // exception shows its message briefly.
                FirebaseDatabase.getInstance().getReference("User").child(userId).
                        setValue(new User(userId, email, firstName, lastName, phoneNumbre,
                                officineName, mPrpfession,utmSource,utmMedium))
                        .addOnCompleteListener(task1 -> {
                    if(task1.isSuccessful()) {
                        FirebaseAnalytics.getInstance(SignupActivity.this).logEvent(FirebaseAnalytics.Event.SIGN_UP, null);
                    }else
                        if(task1.getException() != null)
                            Toast.makeText(SignupActivity.this, task1.getException().getMessage(), Toast.LENGTH_SHORT).show();
                });

                // Runs right after the database write starts, without waiting for that write to
                // complete.
                MyUtils.sendRegistrationToken(this);
            }
            else {
                Log.d(TAG, "FirebaseAythUserException: " + task.getException().getMessage());
                // An email already in use sends the user to ForgetPasswordActivity with the email
                // as an extra; any other failure shows the exception message as a long toast.
                if(task.getException() instanceof FirebaseAuthUserCollisionException){
                    Intent intent = new Intent(SignupActivity.this, ForgetPasswordActivity.class);
                    intent.putExtra("email", email);
                    SignupActivity.this.startActivity(intent);
                }else
                    Toast.makeText(SignupActivity.this, task.getException().getMessage(),
                            Toast.LENGTH_LONG).show();
            }
        });
    }

    public void goToLogin(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void dismissProgressDialog(){
        if(mProgressbarAlertDialog != null && mProgressbarAlertDialog.isShowing()){
            mProgressbarAlertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing if the activity is destroyed before the auth task
        // completes.
        dismissProgressDialog();
        super.onDestroy();
    }
}
