/*
 * Runs the first signup screen, which collects an email, a password and its confirmation, then
 * hands the normalised email and password to the hosting activity. The host must implement
 * OnButtonClickListener, because onAttach casts the context to it. onCreateView wires the next
 * button to next(), which reads the three fields and checks them in order. It stops at the first
 * failing check with an error on that field and calls the listener only when all checks pass.
 */
package com.evrevan.app.Signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public class SignupFirstStepFragment extends Fragment {

    MaterialButton suivantBtn;

    TextInputLayout emailTextInputLayout, passwordTextInputLayout, confirmPasswordTextInputLayout;

    private OnButtonClickListener mOnButtonClickListener;
    Context mContext;

    /**
     * The host receives the clicked view, so it can tell which button fired, along with the
     * validated email and password.
     */
    public interface OnButtonClickListener {
        void onButtonClicked(View view, String email, String password);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;

        // Fails at attach time with the host's class name if the host lacks the callback, instead
        // of failing later on click.
        try {
            mOnButtonClickListener = (OnButtonClickListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(((Activity) context).getLocalClassName() + " must implement OnButtonClickListener");
        }
    }

    public SignupFirstStepFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_signup_first_step, container, false);

        emailTextInputLayout = rootView.findViewById(R.id.email);
        passwordTextInputLayout = rootView.findViewById(R.id.password);
        confirmPasswordTextInputLayout = rootView.findViewById(R.id.confirm_password);

        // Adds the show/hide icon to both password fields.
        passwordTextInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        confirmPasswordTextInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);

        suivantBtn = rootView.findViewById(R.id.next_btn);
        suivantBtn.setOnClickListener(this::next);

        return rootView;
    }


    private void next(View view) {
        String email = emailTextInputLayout.getEditText().getText().toString().toLowerCase().trim();
        // Passwords are trimmed as well, so leading or trailing spaces never become part of the
        // password sent on.
        String password = passwordTextInputLayout.getEditText().getText().toString().trim();
        String confirmPassword = confirmPasswordTextInputLayout.getEditText().getText().toString().trim();

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailTextInputLayout.setError("Veuillez saisir une adresse e-mail valide.");
            emailTextInputLayout.getEditText().requestFocus();
            return;
        }
        // Each error is cleared only after its check passes, so a corrected field loses its old
        // message.
        emailTextInputLayout.setErrorEnabled(false);


        // Length is counted after trimming: "  abc12  " has 5 characters and is rejected.
        if (password.length() < 6) {
            passwordTextInputLayout.setError("Utilisez 6 caractères ou plus");
            passwordTextInputLayout.getEditText().requestFocus();
            return;
        }
        passwordTextInputLayout.setErrorEnabled(false);


        // On a mismatch both fields show the message. When they match, both errors are cleared,
        // which also removes a mismatch message left on the password field by an earlier attempt.
        if (!password.equals(confirmPassword)) {
            passwordTextInputLayout.setError("Votre mots de passe n'est pas le même");
            confirmPasswordTextInputLayout.setError("Votre mots de passe n'est pas le même");
            passwordTextInputLayout.getEditText().requestFocus();
            return;
        }
        passwordTextInputLayout.setErrorEnabled(false);
        confirmPasswordTextInputLayout.setErrorEnabled(false);

        // Reached only when all three checks have passed.
        mOnButtonClickListener.onButtonClicked(view, email, password);
    }
}
