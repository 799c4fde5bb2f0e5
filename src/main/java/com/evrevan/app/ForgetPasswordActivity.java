/*
 * Validates the typed address, then asks FirebaseAuth to send the reset mail. While the request
 * runs, the progress bar shows and the button is disabled, so only one request is pending at a
 * time. On success the screen closes with RESULT_OK and shows a toast only when no caller is
 * waiting for a result. On failure an alert tells network errors apart from other errors, and the
 * alert is skipped if the screen is already finishing or destroyed.
 */
package com.evrevan.app;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evrevan.app.databinding.ActivityForgetPasswordWithemailBinding;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sends a password-reset e-mail. The "email" extra prefills the field; "isAlradySignup" tells that
 * sign-up found this address already registered. Once the mail is sent the screen closes with
 * RESULT_OK, which LoginActivity (request 991) answers with its confirmation.
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    private ActivityForgetPasswordWithemailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetPasswordWithemailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Mot de passe oublié");

        // When the extra is present, it prefills the field, for example with the address entered
        // on the login or sign-up screen.
        String email = getIntent().getStringExtra("email");
        if (email != null) {
            binding.forgetPasswrordEditText.setText(email);
        }
        if (getIntent().getBooleanExtra("isAlradySignup", false)) {
            binding.forgetPasswrordInputLayout.setHelperText("Un compte existe déjà avec cette adresse e-mail. Vous pouvez réinitialiser son mot de passe.");
        }

        binding.forgetPasswordButton.setOnClickListener(view -> sendResetEmail());
    }

    private void sendResetEmail() {
        // Trimming stops spaces around a pasted address from failing the pattern check below.
        String email = binding.forgetPasswrordEditText.getText().toString().trim();

        // An empty address, or one that fails the pattern such as "forgot.user", sets the field
        // error and returns before any request is sent.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.forgetPasswrordInputLayout.setError("Veuillez saisir une adresse e-mail valide.");
            binding.forgetPasswrordEditText.requestFocus();
            return;
        }
        // Once the address is valid, any error left from an earlier attempt is cleared.
        binding.forgetPasswrordInputLayout.setErrorEnabled(false);

        binding.forgetPasswordProgressBar.setVisibility(View.VISIBLE);
        // Both of these are restored in the listener whatever the outcome, so a failure leaves the
        // button usable again.
        binding.forgetPasswordButton.setEnabled(false);

        FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(task -> {
            binding.forgetPasswordProgressBar.setVisibility(View.GONE);
            binding.forgetPasswordButton.setEnabled(true);
            if (task.isSuccessful()) {
                // Callers that did not ask for a result get the confirmation here.
                if (getCallingActivity() == null) {
                    Toast.makeText(this, "Un message sera envoyé avec d'autres instructions", Toast.LENGTH_LONG).show();
                }
                // The result is set before finish() so that a caller that started this screen for
                // a result receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            } else if (!isFinishing() && !isDestroyed()) {
                new AlertDialog.Builder(this)
                        .setTitle("Échec de l'envoi")
                        .setMessage(task.getException() instanceof FirebaseNetworkException
                                ? "Veuillez vérifier votre connexion internet et réessayer."
                                : "Veuillez vérifier votre adresse e-mail et réessayer.")
                        .setPositiveButton("OK", null)
                        .create().show();
            }
        });
    }
}
