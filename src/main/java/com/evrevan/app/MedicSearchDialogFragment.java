/*
 * Shows the medicine search layout inside an AlertDialog hosted by a DialogFragment, with Cancel
 * and search buttons. Both click handlers are empty, so either button only closes the dialog.
 */
package com.evrevan.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MedicSearchDialogFragment extends DialogFragment {

    /**
     * Factory with no arguments; nothing is stored in the fragment's bundle.
     */
    static MedicSearchDialogFragment newInstance() {
        return new MedicSearchDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with theme 0 keeps the default theme for that style.
        int style = DialogFragment.STYLE_NORMAL, theme = 0;
        setStyle(style, theme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // getActivity is used directly, which relies on the fragment being attached while the
        // dialog is built.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v = inflater.inflate(R.layout.medic_search_dialog_fragment, null);

        // AlertDialog closes itself after either button's handler runs, so the empty handlers just
        // close it.
        builder
                .setView(v)
                .setNegativeButton("Cancel", (dialog, id) -> {

                })
                .setPositiveButton("Recherch", (dialog, id) -> {

                });

        return builder.create();
    }
}
