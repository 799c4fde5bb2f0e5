/*
 * A dialog records one stage of a bordereau's tracking and writes it to the user's "suivibors"
 * collection in Firestore. The stages are closure, deposit, validation, payment, complement
 * validation and complement payment. onCreateDialog reads the row and the stage from the fragment
 * arguments, then sets the title, icon, date picker and prefilled fields for that stage. onResume
 * replaces the positive button's handler with changeData, which checks the inputs and merges a map
 * for that stage into the document. The picked day lives in mDateCalendar, which the date listener
 * and changeData share.
 */
package com.evrevan.app;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SuiviBorEditDialogFragment extends DialogFragment {

    private EditText mBorNumNameEditText;
    private TextView mDateText, mDialogSuiviborTitle, mDateLable;
    private TextInputEditText mMontEditText, mCountEditText;

    /**
     * Starts at midnight today; the date listener changes only year, month and day, and changeData
     * turns it into the stored Timestamp.
     */
    Calendar mDateCalendar;
    /**
     * Row being edited, read by key: the closure, deposit, validation and complement values,
     * "CENTRE", "bord_centre", "bord_id" and "N_BOURDEREAU".
     */
    ContentValues mItem;

    SuiviBorActivity.BorsEtaps mEtap;

    /**
     * Copies of stored values taken from mItem in onCreateDialog; the closure ones prefill the
     * deposit form and are written again with the deposit, and the rejection ones prefill the
     * complement validation form.
     */
    private String mClotureDate, mRejetDate, mFirstComplimentPayeDate;
    private Long mClotureCount, mFirstComplimentPayeCount, mRejetCount;
    private Double mClotureMont, mFirstComplimentPayeMont, mRejetMont;


    /**
     * The no-argument constructor lets the system rebuild the fragment; the rebuilt fragment still
     * gets its row and stage from the saved arguments.
     */
    public SuiviBorEditDialogFragment() {
    }

    /**
     * The row and stage go into the arguments bundle rather than fields, so onCreateDialog can
     * read them back with requireArguments after a rebuild.
     */
    public SuiviBorEditDialogFragment(ContentValues item, SuiviBorActivity.BorsEtaps etap) {
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        args.putSerializable("etap", etap);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments, which the system keeps when it recreates the dialog.
        mItem = requireArguments().getParcelable("item");
        mEtap = (SuiviBorActivity.BorsEtaps) requireArguments().getSerializable("etap");
        View mDialogLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_suivibor_edit, null);
        mBorNumNameEditText = mDialogLayout.findViewById(R.id.borNumNameEditText);
        mDateText = mDialogLayout.findViewById(R.id.dateText);
        mMontEditText = mDialogLayout.findViewById(R.id.montNameEditText);
        mCountEditText = mDialogLayout.findViewById(R.id.countFacturecountFactureEditText);
        mDialogSuiviborTitle = mDialogLayout.findViewById(R.id.dialogSuiviborTitle);
        mDateLable = mDialogLayout.findViewById(R.id.dateLable);

        // The number field is shown only when closing a new bordereau; every other stage takes the
        // number from the row's "N_BOURDEREAU" when it builds the document id.
        mDialogLayout.findViewById(R.id.borNumInputLayout)
                .setVisibility(mEtap == SuiviBorActivity.BorsEtaps.BORD_CLOTURE ? View.VISIBLE : View.GONE);
        ImageView iconImageView = mDialogLayout.findViewById(R.id.iconImageView);
        // Clearing the time fields makes every stored date midnight, local time, of the picked
        // day.
        mDateCalendar = Calendar.getInstance();
        mDateCalendar.set(Calendar.MILLISECOND, 0);
        mDateCalendar.set(Calendar.SECOND, 0);
        mDateCalendar.set(Calendar.MINUTE, 0);
        mDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setView(mDialogLayout);

        mClotureDate = mItem.getAsString("bord_cloture_date");
        mClotureMont = mItem.getAsDouble("bord_cloture_mont");
        mClotureCount = mItem.getAsLong("bord_cloture_count");

        mFirstComplimentPayeMont = mItem.getAsDouble("first_compliment_paye_mont");
        mFirstComplimentPayeDate = mItem.getAsString("first_compliment_paye_date");
        mFirstComplimentPayeCount = mItem.getAsLong("first_compliment_paye_count");

        mRejetMont = mItem.getAsDouble("bord_rejet_mont");
        mRejetDate = mItem.getAsString("bord_rejet_date");
        mRejetCount = mItem.getAsLong("bord_rejet_count");

        // Every listed stage keeps "Marquer"; only a stage without a case here gets "Edité" and an
        // unchanged form.
        String positiveStr = "Marquer";
        switch (mEtap) {
            case BORD_CLOTURE:
                mDialogSuiviborTitle.setText("Ajouter un borderau");
                mDateLable.setText("Date de Cloture");
                iconImageView.setImageResource(R.mipmap.outbox);
                mDateText.setText("- Entrez une date -");
                // The picker opens on mDateCalendar's current day, so it opens on today first and
                // on the last picked day after that.
                mDateText.setOnClickListener(l -> new DatePickerDialog(getActivity(), onDateSetListener, mDateCalendar.get(Calendar.YEAR), mDateCalendar.get(Calendar.MONTH), mDateCalendar.get(Calendar.DATE)).show());

                break;
            case BORDS_DEPOSE:
                mDialogSuiviborTitle.setText("Marquer comme déposé");
                mDateLable.setText("Date de dépôt");
                iconImageView.setImageResource(R.mipmap.inbox);
                mDateText.setText(" - Entrez une date -");
                mDateText.setOnClickListener(l -> new DatePickerDialog(getActivity(), onDateSetListener, mDateCalendar.get(Calendar.YEAR), mDateCalendar.get(Calendar.MONTH), mDateCalendar.get(Calendar.DATE)).show());

                // Double.toString and Long.toString unbox the closure values, so this stage needs
                // the row to hold bord_cloture_mont and bord_cloture_count.
                mMontEditText.setText(Double.toString(mClotureMont));
                mCountEditText.setText(Long.toString(mClotureCount));
                break;
            case BORDS_VALIDE:
                mDialogSuiviborTitle.setText("Marquer comme validé");
                mDateLable.setText("Date de validation");
                iconImageView.setImageResource(R.mipmap.like);
                mDateText.setText(" - Entrez une date -");
                mDateText.setOnClickListener(l -> new DatePickerDialog(getActivity(), onDateSetListener, mDateCalendar.get(Calendar.YEAR), mDateCalendar.get(Calendar.MONTH), mDateCalendar.get(Calendar.DATE)).show());

                // The deposited amount and count prefill the validation form and stay editable.
                mMontEditText.setText(mItem.getAsString("bord_depose_mont"));
                mCountEditText.setText(mItem.getAsString("bord_depose_count"));
                break;
            case BORDS_PAYE:
                mDialogSuiviborTitle.setText("Marquer comme payé");
                mDateLable.setText("Date de payement");
                iconImageView.setImageResource(R.mipmap.money);
                mDateText.setText(" - Entrez une date -");
                mDateText.setOnClickListener(l -> new DatePickerDialog(getActivity(), onDateSetListener, mDateCalendar.get(Calendar.YEAR), mDateCalendar.get(Calendar.MONTH), mDateCalendar.get(Calendar.DATE)).show());

                mMontEditText.setText(mItem.getAsString("bord_valide_mont"));
                // For payment, the validated amount and count are copied and locked, so the paid
                // values always equal the validated ones.
                mMontEditText.setEnabled(false);
                mCountEditText.setText(mItem.getAsString("bord_valide_count"));
                mCountEditText.setEnabled(false);
                break;
            case FIRST_COMPLIMENT_VALIDE:
                mDialogSuiviborTitle.setText("Ajouter Compliment");
                mDateLable.setText("Date de Compliment");
                iconImageView.setImageResource(R.mipmap.like);
                mDateText.setText(" - Entrez une date -");
                mDateText.setOnClickListener(l -> new DatePickerDialog(getActivity(), onDateSetListener, mDateCalendar.get(Calendar.YEAR), mDateCalendar.get(Calendar.MONTH), mDateCalendar.get(Calendar.DATE)).show());

                // A complement validation starts from the rejected amount and count; these are
                // unboxed too, so bord_rejet_mont and bord_rejet_count must be set.
                mMontEditText.setText(Double.toString(mRejetMont));
                mCountEditText.setText(Long.toString(mRejetCount));
                break;
            case FIRST_COMPLIMENT_PAYE:
                mDialogSuiviborTitle.setText("Marquer comme payé");
                mDateLable.setText("Date de payement");
                iconImageView.setImageResource(R.mipmap.money);
                mDateText.setText(" - Entrez une date -");
                mDateText.setOnClickListener(l -> new DatePickerDialog(getActivity(), onDateSetListener, mDateCalendar.get(Calendar.YEAR), mDateCalendar.get(Calendar.MONTH), mDateCalendar.get(Calendar.DATE)).show());

                mMontEditText.setText(mItem.getAsString("first_compliment_valide_mont"));
                mMontEditText.setEnabled(false);
                mCountEditText.setText(mItem.getAsString("first_compliment_valide_count"));
                mCountEditText.setEnabled(false);
                break;
            default:
                positiveStr = "Edité";
                break;

        }


        // This empty handler only creates the button; onResume replaces its click listener so a
        // failed check does not dismiss the dialog.
        mBuilder.setPositiveButton(positiveStr, (dialog, which) -> {
        });
        mBuilder.setNegativeButton("Annuler", (dialog, which) -> {

        });
        return mBuilder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Replace the default handler so the dialog stays open when validation fails
            AlertDialog mDialog = (AlertDialog) dialog;
            // The button exists here because the dialog has already been shown by the time the
            // fragment resumes.
            Button mButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            mButton.setOnClickListener(
                    l -> {
                        changeData();
                    });
        }
    }

    /**
     * The month arrives zero-based from the picker, which is what Calendar.MONTH expects.
     * Replacing the placeholder text is what later lets changeData's date check pass.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener = (p, y, m, d) -> {

        mDateCalendar.set(Calendar.YEAR, y);
        mDateCalendar.set(Calendar.MONTH, m);
        mDateCalendar.set(Calendar.DAY_OF_MONTH, d);

        mDateText.setText(MyUtils.formateDate(mDateCalendar.getTime()));

    };


    /**
     * Checks run in a fixed order: amount present, count present, count a whole number, amount a
     * number, bordereau number (closure only), then a date picked. The first failure marks its
     * field and returns, leaving the dialog open. Once all checks pass, a field map for the stage
     * is built and merged into Firestore.
     */
    private void changeData() {

        String bordNum = mBorNumNameEditText.getText().toString();
        String montant = mMontEditText.getText().toString();
        String nbrFacture = mCountEditText.getText().toString();


        if (montant.isEmpty()) {

            mMontEditText.setError("Veuillez saisir montant");
            mMontEditText.requestFocus();
            return;
        }

        if (nbrFacture.isEmpty()) {

            mCountEditText.setError("Veuillez saisir nombre de facture");
            mCountEditText.requestFocus();
            return;
        }


        try {
            // The count must parse as a long: "12" passes, while "12.5" or "" fails and flags the
            // count field.
            Long.parseLong(nbrFacture);
        } catch (Exception e) {
            mCountEditText.setError("Veuillez vérifier le nombre de facture");
            mCountEditText.requestFocus();
            return;
        }

        try {
            // Double.parseDouble takes a dot as the decimal sign: "1500.5" passes and "1500,5"
            // fails.
            Double.parseDouble(montant);
        } catch (Exception e) {
            mMontEditText.setError("Veuillez vérifier le montant");
            mMontEditText.requestFocus();
            return;
        }

        if (mEtap == SuiviBorActivity.BorsEtaps.BORD_CLOTURE) {
            try {
                // The bordereau number must fit an int, since it is stored and used in the
                // document id as typed.
                Integer.parseInt(bordNum);
            } catch (Exception e) {
                mBorNumNameEditText.setError("Veuillez vérifier le numéro du bordereau");
                mBorNumNameEditText.requestFocus();
                return;
            }
        }

        // The placeholder text stays until a date is picked; the text turns red and nothing is
        // saved.
        if (mDateText.getText().toString().contains("Entrez une date")) {
            mDateText.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String uid;
        // A pharmacist writes under their own account; other roles write under the stored primary
        // account uid, or their own uid if none is stored.
        if (MyUtils.getUserRole(getActivity()) == MyUtils.Role.PHARMACIEN) {
            uid = FirebaseAuth.getInstance().getUid();
        } else {
            uid = prefs.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
        }
        Map<String, Object> bordMap = new HashMap<>();
        String CENTRE = mItem.getAsString("bord_centre");
        switch (mEtap) {

            case BORD_CLOTURE:
                // At closure the centre comes from the row's "CENTRE" key as an int, and only the
                // value 55555 gets the "Pharmanos" label.
                int bord_centre = mItem.getAsInteger("CENTRE");
                bordMap.put("bord_centre", bord_centre);
                bordMap.put("bord_id", Integer.parseInt(bordNum));
                bordMap.put("bord_centre_label", bord_centre == 55555 ? "Pharmanos" : "Autre Bordereaux");
                // The closure writes the full record: centre, number, label, date, amount and
                // count.
                bordMap.put("bord_cloture_date", new Timestamp(mDateCalendar.getTime()));
                bordMap.put("bord_cloture_mont", Double.parseDouble(montant));
                // The count is stored here as an int; every other stage stores it as a long.
                bordMap.put("bord_cloture_count", Integer.parseInt(nbrFacture));

                break;

            case BORDS_DEPOSE:
                // The label follows the first digit of the centre string: "21" gives 2, so the
                // label is "CASNOS". A first character that is not a digit makes parseInt throw.
                bord_centre = Integer.parseInt(CENTRE.substring(0, 1));

                bordMap.put("bord_centre", Long.parseLong(CENTRE));
                bordMap.put("bord_id", mItem.getAsLong("bord_id"));
                bordMap.put("bord_centre_label", bord_centre == 1 ? "CNAS" : bord_centre == 2 ? "CASNOS" : bord_centre == 9 ? "Hors Chifa" : bord_centre == 5 ? "Pharmanos" : "Autre Bordereaux");
                // The closure values go out again with the deposit, converted from the row's date
                // string by MyUtils.
                bordMap.put("bord_cloture_date", MyUtils.stringToTimestemp(mClotureDate));
                bordMap.put("bord_cloture_mont", mClotureMont);
                bordMap.put("bord_cloture_count", mClotureCount);

                bordMap.put("bord_depose_date", new Timestamp(mDateCalendar.getTime()));
                bordMap.put("bord_depose_mont", Double.parseDouble(montant));
                bordMap.put("bord_depose_count", Long.parseLong(nbrFacture));
                break;

            case BORDS_VALIDE:
                // Later stages send only their own date, amount and count; the merge write keeps
                // the fields already in the document.
                bordMap.put("bord_valide_date", new Timestamp(mDateCalendar.getTime()));
                bordMap.put("bord_valide_mont", Double.parseDouble(montant));
                bordMap.put("bord_valide_count", Long.parseLong(nbrFacture));
                break;
            case BORDS_PAYE:
                bordMap.put("bord_paye_date", new Timestamp(mDateCalendar.getTime()));
                bordMap.put("bord_paye_mont", Double.parseDouble(montant));
                bordMap.put("bord_paye_count", Long.parseLong(nbrFacture));

                break;
            case FIRST_COMPLIMENT_VALIDE:
                bordMap.put("first_compliment_valide_date", new Timestamp(mDateCalendar.getTime()));
                bordMap.put("first_compliment_valide_mont", Double.parseDouble(montant));
                bordMap.put("first_compliment_valide_count", Long.parseLong(nbrFacture));
                break;
            case FIRST_COMPLIMENT_PAYE:
                bordMap.put("first_compliment_paye_date", new Timestamp(mDateCalendar.getTime()));
                bordMap.put("first_compliment_paye_mont", Double.parseDouble(montant));
                bordMap.put("first_compliment_paye_count", Long.parseLong(nbrFacture));
                break;
        }


        // Document id: centre followed by the bordereau number
        String docName = mItem.getAsString("CENTRE")
                + (mEtap == SuiviBorActivity.BorsEtaps.BORD_CLOTURE ? bordNum : mItem.getAsString("N_BOURDEREAU"));

        // The document is Users/{uid}/suivibors/{docName}. With "CENTRE" "1" and number "245",
        // docName is "1245". SetOptions.merge updates only the keys in bordMap, so earlier stages
        // are kept.
        FirebaseFirestore.getInstance().collection("Users").document(uid)
                .collection("suivibors").document(docName).set(bordMap, SetOptions.merge())
                .addOnSuccessListener(aVoid -> {
                    // If the dialog is already gone when the write finishes, nothing is opened or
                    // dismissed.
                    if (getDialog() != null) {
                        if (mEtap == SuiviBorActivity.BorsEtaps.BORD_CLOTURE) {
                            Intent intent = new Intent(getActivity(), SuiviBorDetailActivity.class);
                            intent.putExtra("N_BOURDEREAU", bordNum);
                            intent.putExtra("CENTRE", mItem.getAsString("CENTRE"));
                            // The closure date is passed as text: four-digit year, then two-digit
                            // month and day, joined by hyphens.
                            intent.putExtra("bord_cloture_date", String.format(Locale.FRANCE, "%1$tY-%1$tm-%1$td", mDateCalendar));
                            intent.putExtra("bord_cloture_mont", Double.parseDouble(montant));
                            // The count is passed as a long, the amount as a double.
                            intent.putExtra("bord_cloture_count", Long.parseLong(nbrFacture));
                            // The intent carries FLAG_ACTIVITY_NEW_TASK, so the new activity may
                            // start in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                        }
                        // The dialog closes only after a successful write; until then it stays
                        // open with the entered values.
                        getDialog().dismiss();
                    }
                });


    }

}
