/*
 * Builds a one-button alert with a fixed French title and message. Its only action closes it, so
 * it offers no retry and triggers no other work.
 */
package com.evrevan.app;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that the pharmacy's desktop could not be reached. Shown by
 * MainActivity.showNoConnectionDialog.
 */
public class NoConnectionDialogFragment extends DialogFragment {

    /**
     * Android fragments need a public no-argument constructor, because the framework uses it to
     * recreate the dialog after a configuration change.
     */
    public NoConnectionDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so the dialog must be created
        // while it is shown from an activity.
        return new AlertDialog.Builder(requireActivity())
                .setTitle("Connexion impossible")
                .setMessage("Impossible de joindre votre ordinateur. Vérifiez qu'il est allumé, que le logiciel est lancé et qu'il est connecté à internet.")
                .setPositiveButton("OK", (dialog, which) -> dismiss())
                .create();
    }
}
