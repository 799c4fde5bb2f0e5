/*
 * Shows a dialog for editing a free-text note and, on OK, merges the new text into a Firestore
 * document. The ContentValues given to the constructor travel in the fragment arguments. They
 * supply the current note and the CENTRE and N_BOURDEREAU values that form the document id under
 * the owner's suivibors collection.
 */
package com.evrevan.app;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

public class NoteEditeDialogFragment extends DialogFragment {

    ContentValues mValues;
    private EditText mEditText;

    public NoteEditeDialogFragment() {
    }

    /**
     * Stores the values in the arguments Bundle; the empty constructor above is still needed
     * because the system recreates fragments through it.
     */
    public NoteEditeDialogFragment(ContentValues values) {
        Bundle args = new Bundle();
        args.putParcelable("values", values);
        setArguments(args);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments, which the system keeps when it recreates the dialog.
        mValues = requireArguments().getParcelable("values");
        mEditText = new EditText(getActivity());

        InputFilter[] FilterArray = new InputFilter[1];
        // Limits the note to 500 characters as it is typed or pasted.
        FilterArray[0] = new InputFilter.LengthFilter(500);
        mEditText.setFilters(FilterArray);
        mEditText.setText(mValues.getAsString("note"));
        mEditText.requestFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(mEditText)
                .setTitle("Remarque")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> changeData())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                });
        return builder.create();
    }


    private void changeData() {
        // The text is saved as typed, including when it is empty.
        String newTitle = mEditText.getText().toString();

        Map<String, Object> update = new HashMap<>();
        update.put("note", newTitle);

        // Same owner as SuiviBorDetailActivity reads: the primary account for a gérant or vendeur.
        String uid = MyUtils.getUserRole(getActivity()) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
        // Example: CENTRE "12" and N_BOURDEREAU "345" give document id "12345"; merge updates only
        // the note field and leaves the document's other fields as they are.
        FirebaseFirestore.getInstance().collection("Users").document(uid)
                .collection("suivibors")
                .document(mValues.getAsString("CENTRE") + mValues.getAsString("N_BOURDEREAU"))
                .set(update, SetOptions.merge());

    }

}
