/*
 * Shows and edits the tracking state of one bordereau, identified by the centre code and number
 * passed in the launching Intent, through closure, deposit, validation, payment, the rejected
 * remainder and a first complement's validation and payment. The closure figures come from the
 * Intent extras, from an HTTP request when the Intent has no closure date, or from the Firestore
 * document itself for centres 55555 and 66666. fillDataFromFirebase then listens to the document
 * Users/{uid}/suivibors/{centre+number} and redraws every group and button on each snapshot.
 * Action buttons open SuiviBorEditDialogFragment with a ContentValues bundle of the known figures
 * and the next step. The delete handlers strip a step's fields, and those of later steps, so the
 * listener redraws the reduced state; the listener is removed in onDestroy.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every Firestore read and write here targets one document whose id is the centre code followed by
 * the bordereau number, under the user id chosen by role.
 */
public class SuiviBorDetailActivity extends AppCompatActivity {
    private static final String TAG = SuiviBorDetailActivity.class.getSimpleName();
    /**
     * Read once from the Intent; concatenated with mCentre to form the document id, so centre
     * "12345" and number "678" address document "12345678".
     */
    private String mN_bourdereau;
    /**
     * Compared against 55555 and 66666 in several places to pick where closure figures come from
     * and whether the whole document may be deleted.
     */
    private String mCentre;
    private TextView mBordClotureDateText;
    private TextView mBordClotureMontText;
    private TextView mBordClotureCountText;
    private TextView mBordDeposeDateText;
    private TextView mBordDeposeMontText;
    private TextView mBordDeposeCountText;
    private TextView mBordValideDateText;
    private TextView mBordValidateMontText;
    private TextView mBordValidateCountText;

    private TextView mBordPayeDateText;
    private TextView mBordPayeMontText;
    private TextView mBordPayeCountText;
    private TextView mBordRejetDateText;
    private TextView mBordRejetMontText;
    private TextView mBordRejetCountText;
    private TextView mFirstComplimentValideDateText;
    private TextView mFirstComplimentValideMontText;
    private TextView mFirstComplimentValideCountText;
    private TextView mFirstComplimentPayeDateText;
    private TextView mFirstComplimentPayeMontText;
    private TextView mFirstComplimentCountMontText;
    /**
     * One button shared by the deposit, validation and payment steps; each snapshot rewrites its
     * text and click listener to the step after the latest recorded one.
     */
    private Button mMarkBordCommeValideOrPayeButton;
    private Button mAjouterComplimentButton;
    private Button mMarkComplimentValideCommePayeButton;
    /**
     * Row groups for each recorded step; hidden until a snapshot shows that step's date is
     * present.
     */
    private View mDeposeGroup;
    private View mValidateGroup;
    private View mPaymentGroup;
    private View mRejetGroup;
    private View mFirstComplimentValideGroup;
    private View mFirstComplimentPayeGroup;
    /**
     * Closure figures set in onCreate from extras or overwritten by the HTTP response, then copied
     * into every ContentValues the listener builds.
     */
    private Double mBordClotureMont;
    private long mBordClotureCount;
    private String mBordClotureDate;
    private Button mEditeNoteButton;
    private TextView mEditeNoteText;
    /**
     * Hidden together with remarquesCardView when the HTTP lookup finds no bordereau.
     */
    CardView operationsCardView;
    CardView remarquesCardView;
    /**
     * Kept so onDestroy can detach the snapshot listener registered in fillDataFromFirebase.
     */
    private ListenerRegistration mListenerRegistration;

    /**
     * Binds every view, shows the number and centre, then picks one of three paths to load the
     * closure figures before the Firestore listener starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suivi_bor_detail);
        // mCentre is dereferenced below with equals, so the launching Intent must carry CENTRE.
        mN_bourdereau = getIntent().getStringExtra("N_BOURDEREAU");
        mCentre = getIntent().getStringExtra("CENTRE");
        setTitle("Bor. N: " + mN_bourdereau);
        operationsCardView = findViewById(R.id.cardView);
        remarquesCardView = findViewById(R.id.cardView2);
        TextView bordereauxNumberText = findViewById(R.id.borderauxNumberText);
        TextView bordereauxCentreText = findViewById(R.id.centreText);

        mBordClotureDateText = findViewById(R.id.clotureDateText);
        mBordClotureMontText = findViewById(R.id.clotureMontText);
        mBordClotureCountText = findViewById(R.id.clotureCountText);

        mBordDeposeDateText = findViewById(R.id.bordDeposeDateText);
        mBordDeposeMontText = findViewById(R.id.bordDeposeMontText);
        mBordDeposeCountText = findViewById(R.id.bordDeposeCountText);

        mBordValideDateText = findViewById(R.id.bordValideDateText);
        mBordValidateMontText = findViewById(R.id.bordValideMontText);
        mBordValidateCountText = findViewById(R.id.bordValideCountText);

        mBordPayeDateText = findViewById(R.id.bordPayeDateText);
        mBordPayeMontText = findViewById(R.id.bordPayeMontText);
        mBordPayeCountText = findViewById(R.id.bordPayeCountText);

        mBordRejetDateText = findViewById(R.id.bordRejetDateText);
        mBordRejetMontText = findViewById(R.id.bordRejetMontText);
        mBordRejetCountText = findViewById(R.id.bordRejetCountText);

        mFirstComplimentValideDateText = findViewById(R.id.firstComplimentValideDateText);
        mFirstComplimentValideMontText = findViewById(R.id.firstComplimentValideMontText);
        mFirstComplimentValideCountText = findViewById(R.id.firstComplimentValideCountText);

        mFirstComplimentPayeDateText = findViewById(R.id.firstComplimentPayeDateText);
        mFirstComplimentPayeMontText = findViewById(R.id.firstComplimentPayeMontText);
        mFirstComplimentCountMontText = findViewById(R.id.firstComplimentPayeCountText);

        mMarkBordCommeValideOrPayeButton = findViewById(R.id.markBordValideCommePayeButton);
        mAjouterComplimentButton = findViewById(R.id.ajouterComplimentButton);
        mMarkComplimentValideCommePayeButton = findViewById(R.id.markComplimentValideCommePayeButton);

        mDeposeGroup = findViewById(R.id.bordDeposeGroup);
        mValidateGroup = findViewById(R.id.bordValideGroup);
        mPaymentGroup = findViewById(R.id.bordPayeGroup);
        mRejetGroup = findViewById(R.id.bordRejetGroup);
        mFirstComplimentValideGroup = findViewById(R.id.firstComplimentValideGroup);
        mFirstComplimentPayeGroup = findViewById(R.id.firstComplimentPayeGroup);
        mEditeNoteText = findViewById(R.id.noteText);
        mEditeNoteButton = findViewById(R.id.editeNote);
        View deleteBordClotureButton = findViewById(R.id.clotureDeleteButton);

        // The closure delete button shows only for the same two centre codes whose closure figures
        // are read from the Firestore document rather than from the Intent or the HTTP request.
        deleteBordClotureButton.setVisibility(mCentre.equals("55555") || mCentre.equals("66666") ? View.VISIBLE : View.GONE);

        bordereauxNumberText.setText(mN_bourdereau);
        bordereauxCentreText.setText(MyUtils.getCenter(mCentre));

        // A missing bord_cloture_date extra leaves null, which sends the other centres to the HTTP
        // path; the amount and count default to 0 when absent.
        mBordClotureDate = getIntent().getStringExtra("bord_cloture_date");
        mBordClotureMont = getIntent().getDoubleExtra("bord_cloture_mont", 0);
        mBordClotureCount = getIntent().getLongExtra("bord_cloture_count", 0);

        // Centres 55555 and 66666 go straight to Firestore; otherwise a null closure date triggers
        // fillDataFromPcFirst, which starts the listener itself once it has the figures, and a
        // present date is shown at once before listening.
        if (mCentre.equals("55555") || mCentre.equals("66666")) {
            fillDataFromFirebase();
        } else
            if (mBordClotureDate == null) {
            fillDataFromPcFirst();
        }
        else {
            mBordClotureDateText.setText(MyUtils.correctDateFormat(mBordClotureDate));
            mBordClotureMontText.setText(MyUtils.currencyFormat(mBordClotureMont));
            // The count is used twice: to choose the plural form and as the format argument; the
            // cast to int keeps only the low 32 bits of the long.
            mBordClotureCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) mBordClotureCount, (int) mBordClotureCount));

            fillDataFromFirebase();
        }
    }

    /**
     * Fetches the closure date, amount and count over HTTP, using the URL resource
     * http_get_bor_info formatted with centre and number; the request is asynchronous, so both
     * callbacks run off the UI thread and touch views only through runOnUiThread.
     */
    private void fillDataFromPcFirst() {
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(this, null,
                getString(R.string.http_get_bor_info, mCentre, mN_bourdereau)), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // On a network failure only a toast appears; the listener is not started, so the
                // step rows stay unloaded.
                Log.w(TAG, "Bordereau info request failed.", e);
                runOnUiThread(() -> Toast.makeText(SuiviBorDetailActivity.this, "Erreur de connexion", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // The body must be a nested array whose first inner array holds the bordereau
                    // object first, as in
                    // [[{"CLOTURE_DATE":...,"CLOTURE_MONT":...,"CLOTURE_COUNT":...}]].
                    JSONObject jsonObject = new JSONArray(response.body().string()).getJSONArray(0).getJSONObject(0);
                    mBordClotureDate = jsonObject.getString("CLOTURE_DATE");
                    mBordClotureMont = jsonObject.getDouble("CLOTURE_MONT");
                    mBordClotureCount = jsonObject.getLong("CLOTURE_COUNT");
                    // The fields are assigned before this block runs, so the ContentValues built
                    // by the listener started here carry the server's closure values rather than
                    // the zero defaults.
                    runOnUiThread(() -> {
                        mBordClotureDateText.setText(MyUtils.correctDateFormat(mBordClotureDate));
                        mBordClotureMontText.setText(MyUtils.currencyFormat(mBordClotureMont));
                        mBordClotureCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) mBordClotureCount, (int) mBordClotureCount));
                        fillDataFromFirebase();
                    });
                } catch (JSONException e) {
                    // An empty result means no bordereau exists with this number
                    if (e.getMessage().equals("Index 0 out of range [0..0)")) {
                        // The OK button closes the activity; since the dialog is cancelable,
                        // dismissing it another way leaves the activity open with both cards
                        // hidden.
                        runOnUiThread(() -> {
                            operationsCardView.setVisibility(View.GONE);
                            remarquesCardView.setVisibility(View.GONE);
                            new AlertDialog.Builder(SuiviBorDetailActivity.this)
                                    .setCancelable(true)
                                    .setTitle("Il n’y a pas de bordereau avec ce numéro : " + mN_bourdereau)
                                    .setPositiveButton("ok", (dialog, which) -> SuiviBorDetailActivity.this.finish())
                                    .create().show();
                        });
                    }
                    // Any other JSON error is only printed; the closure rows stay empty and the
                    // listener is never started.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Attaches a snapshot listener to the bordereau document and, on each event, rebuilds the
     * ContentValues passed to dialogs and sets the visibility, text and click target of every step
     * group and action button.
     */
    private void fillDataFromFirebase() {

        // Hiding every group first means nothing shows while the progress dialog waits for the
        // first snapshot.
        mDeposeGroup.setVisibility(View.GONE);
        mValidateGroup.setVisibility(View.GONE);
        mPaymentGroup.setVisibility(View.GONE);
        mRejetGroup.setVisibility(View.GONE);
        mFirstComplimentValideGroup.setVisibility(View.GONE);
        mFirstComplimentPayeGroup.setVisibility(View.GONE);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A pharmacist reads their own document tree; any other role uses the primaryAccountUid
        // preference, falling back to their own uid; each delete handler repeats this expression
        // so it writes to the same document.
        String uid = MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : preferences.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
        // Dismissed at the start of every callback, so the first snapshot or error closes it and
        // later callbacks dismiss an already closed dialog.
        AlertDialog progressDialogue = MyUtils.createEasyProgressBar(this, "chargement...");
        progressDialogue.show();

        DocumentReference ref = FirebaseFirestore.getInstance()
                .collection("Users")
                .document(uid)
                .collection("suivibors")
                .document(mCentre + mN_bourdereau);
        // The listener also fires after writes from the edit dialogs and the delete handlers,
        // which is how the screen refreshes after an action without any explicit reload.
        mListenerRegistration = ref.addSnapshotListener((snapshot, e) -> {
            progressDialogue.dismiss();
            // On an error the views keep whatever the previous snapshot drew.
            if (e != null) {
                Log.w(TAG, "Listen failed.", e);
                return;
            }
            // Built afresh for each snapshot and captured by the click lambdas below, so a dialog
            // always receives the figures of the latest snapshot; the identity is stored under
            // both key spellings.
            ContentValues contentValues = new ContentValues();
            contentValues.put("N_BOURDEREAU", mN_bourdereau);
            contentValues.put("CENTRE", mCentre);
            contentValues.put("bord_centre", mCentre);
            contentValues.put("bord_id", mN_bourdereau);
            contentValues.put("bord_cloture_date", mBordClotureDate);
            contentValues.put("bord_cloture_mont", mBordClotureMont);
            contentValues.put("bord_cloture_count", mBordClotureCount);

            if (snapshot != null && snapshot.exists()) {
                Log.d(TAG, "Current data: " + snapshot.getData());
                Map<String, Object> data = snapshot.getData();
                // Each step is read as a date, amount and count; the code treats an empty date
                // string as the step not being recorded and calls isEmpty on it directly.
                String borClotureDate = MyUtils.getFormatedDateOrEmpety(data, "bord_cloture_date");
                Double borClotureMont = MyUtils.getDoubleOrEmpety(data, "bord_cloture_mont");
                long borClotureCount = MyUtils.getLongOrEmpety(data, "bord_cloture_count");

                String borDeposeDate = MyUtils.getFormatedDateOrEmpety(data, "bord_depose_date");
                Double borDeposeMont = MyUtils.getDoubleOrEmpety(data, "bord_depose_mont");
                long borDeposeCount = MyUtils.getLongOrEmpety(data, "bord_depose_count");

                String validateDate = MyUtils.getFormatedDateOrEmpety(data, "bord_valide_date");
                Double validateMont = MyUtils.getDoubleOrEmpety(data, "bord_valide_mont");
                long validateCount = MyUtils.getLongOrEmpety(data, "bord_valide_count");

                String bordPayeDate = MyUtils.getFormatedDateOrEmpety(data, "bord_paye_date");
                Double bordPayeMont = MyUtils.getDoubleOrEmpety(data, "bord_paye_mont");
                long bordPayeCount = MyUtils.getLongOrEmpety(data, "bord_paye_count");

                String firstComplimentValideDate = MyUtils.getFormatedDateOrEmpety(data, "first_compliment_valide_date");
                Double firstComplimentValideMont = MyUtils.getDoubleOrEmpety(data, "first_compliment_valide_mont");
                long firstComplimentValideCount = MyUtils.getLongOrEmpety(data, "first_compliment_valide_count");

                String firstComplimentPayeDate = MyUtils.getFormatedDateOrEmpety(data, "first_compliment_paye_date");
                Double firstComplimentPayeMont = MyUtils.getDoubleOrEmpety(data, "first_compliment_paye_mont");
                long firstComplimentPayeCount = MyUtils.getLongOrEmpety(data, "first_compliment_paye_count");


                // Reset on every snapshot so a step deleted since the previous event disappears
                // instead of staying visible.
                mDeposeGroup.setVisibility(View.GONE);
                mValidateGroup.setVisibility(View.GONE);
                mPaymentGroup.setVisibility(View.GONE);
                mRejetGroup.setVisibility(View.GONE);
                mFirstComplimentValideGroup.setVisibility(View.GONE);
                mFirstComplimentPayeGroup.setVisibility(View.GONE);
                // For these two centres the document is the only source of closure figures, so
                // they replace the field values already put into contentValues.
                if (mCentre.equals("55555") || mCentre.equals("66666") ) {
                    contentValues.put("bord_cloture_date", borClotureDate);
                    contentValues.put("bord_cloture_mont", borClotureMont);
                    contentValues.put("bord_cloture_count", borClotureCount);
                    mBordClotureDateText.setText(MyUtils.correctDateFormat(borClotureDate));
                    mBordClotureMontText.setText(MyUtils.currencyFormat(borClotureMont));
                    mBordClotureCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) borClotureCount, (int) borClotureCount));
                }
                // With no deposit the shared button offers the deposit step; the three deposit
                // text views are still filled, though their group stays hidden.
                if (borDeposeDate.isEmpty()) {
                    mMarkBordCommeValideOrPayeButton.setVisibility(View.VISIBLE);
                    mMarkBordCommeValideOrPayeButton.setText("  Marquer comme déposé");
                    mMarkBordCommeValideOrPayeButton.setOnClickListener((v) -> new SuiviBorEditDialogFragment(contentValues, SuiviBorActivity.BorsEtaps.BORDS_DEPOSE).show(getSupportFragmentManager(), null));

                    mBordDeposeDateText.setText(MyUtils.correctDateFormat(borDeposeDate));
                    mBordDeposeMontText.setText(MyUtils.currencyFormat(borDeposeMont));
                    mBordDeposeCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) borDeposeCount, (int) borDeposeCount));

                }
                // These checks run in step order and each later one overwrites the shared button's
                // text and listener, so with deposit and validation recorded it reads Marquer
                // comme payé and opens BORDS_PAYE, and a recorded payment hides it.
                if (!borDeposeDate.isEmpty()) {
                    mDeposeGroup.setVisibility(View.VISIBLE);
                    mMarkBordCommeValideOrPayeButton.setVisibility(View.VISIBLE);
                    // Recorded step values are added so the dialog for the next step can show or
                    // reuse them.
                    contentValues.put("bord_depose_date", borDeposeDate);
                    contentValues.put("bord_depose_mont", borDeposeMont);
                    contentValues.put("bord_depose_count", borDeposeCount);
                    mBordDeposeDateText.setText(MyUtils.correctDateFormat(borDeposeDate));
                    mBordDeposeMontText.setText(MyUtils.currencyFormat(borDeposeMont));
                    mBordDeposeCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) borDeposeCount, (int) borDeposeCount));
                    mMarkBordCommeValideOrPayeButton.setText("Marquer comme Validé");
                    mMarkBordCommeValideOrPayeButton.setOnClickListener((v) -> new SuiviBorEditDialogFragment(contentValues, SuiviBorActivity.BorsEtaps.BORDS_VALIDE).show(getSupportFragmentManager(), null));
                }
                if (!validateDate.isEmpty()) {
                    mValidateGroup.setVisibility(View.VISIBLE);
                    mMarkBordCommeValideOrPayeButton.setVisibility(View.VISIBLE);
                    contentValues.put("bord_valide_date", validateDate);
                    contentValues.put("bord_valide_mont", validateMont);
                    contentValues.put("bord_valide_count", validateCount);
                    mBordValideDateText.setText(MyUtils.correctDateFormat(validateDate));
                    mBordValidateMontText.setText(MyUtils.currencyFormat(validateMont));
                    mBordValidateCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) validateCount, (int) validateCount));
                    mMarkBordCommeValideOrPayeButton.setText("Marquer comme payé");
                    mMarkBordCommeValideOrPayeButton.setOnClickListener((v) -> new SuiviBorEditDialogFragment(contentValues, SuiviBorActivity.BorsEtaps.BORDS_PAYE).show(getSupportFragmentManager(), null));
                }
                if (!bordPayeDate.isEmpty()) {
                    mPaymentGroup.setVisibility(View.VISIBLE);
                    mMarkBordCommeValideOrPayeButton.setVisibility(View.GONE);
                    mBordPayeDateText.setText(MyUtils.correctDateFormat(bordPayeDate));
                    mBordPayeMontText.setText(MyUtils.currencyFormat(bordPayeMont));
                    mBordPayeCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) bordPayeCount, (int) bordPayeCount));
                }

                // The rejected part is deposit minus validation: deposit 1500.0 for 30 invoices
                // and validation 1200.0 for 25 gives 300.0 and 5, shown under the validation date;
                // the rows appear only when a validation exists and the amount is above zero.
                double rejetMont = borDeposeMont - validateMont;
                long rejetCount = borDeposeCount - validateCount;
                if (!validateDate.isEmpty() && rejetMont > 0) {
                    mRejetGroup.setVisibility(View.VISIBLE);
                    contentValues.put("bord_rejet_mont", rejetMont);
                    contentValues.put("bord_rejet_count", rejetCount);
                    mBordRejetDateText.setText(MyUtils.correctDateFormat(validateDate));
                    mBordRejetMontText.setText(MyUtils.currencyFormat(rejetMont));
                    mBordRejetCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) rejetCount, (int) rejetCount));
                    mAjouterComplimentButton.setVisibility(View.VISIBLE);
                    // Opens the first complement validation step, carrying the rejection figures
                    // put into contentValues just above.
                    mAjouterComplimentButton.setOnClickListener((v) -> new SuiviBorEditDialogFragment(contentValues, SuiviBorActivity.BorsEtaps.FIRST_COMPLIMENT_VALIDE).show(getSupportFragmentManager(), null));
                    // A recorded complement validation replaces the add button with the button
                    // that marks it paid.
                    if (!firstComplimentValideDate.isEmpty()) {
                        mAjouterComplimentButton.setVisibility(View.GONE);
                        mFirstComplimentValideGroup.setVisibility(View.VISIBLE);
                        mFirstComplimentValideDateText.setText(MyUtils.correctDateFormat(firstComplimentValideDate));
                        mFirstComplimentValideMontText.setText(MyUtils.currencyFormat(firstComplimentValideMont));
                        mFirstComplimentValideCountText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) firstComplimentValideCount, (int) firstComplimentValideCount));
                        mMarkComplimentValideCommePayeButton.setVisibility(View.VISIBLE);
                        // The complement validation fields are put into contentValues only when
                        // the button is clicked, just before the payment dialog opens.
                        mMarkComplimentValideCommePayeButton.setOnClickListener((v) -> {
                            contentValues.put("first_compliment_valide_date", firstComplimentValideDate);
                            contentValues.put("first_compliment_valide_mont", firstComplimentValideMont);
                            contentValues.put("first_compliment_valide_count", firstComplimentValideCount);
                            new SuiviBorEditDialogFragment(contentValues, SuiviBorActivity.BorsEtaps.FIRST_COMPLIMENT_PAYE).show(getSupportFragmentManager(), null);
                        });
                    }else {
                        mFirstComplimentValideGroup.setVisibility(View.GONE);
                        mAjouterComplimentButton.setVisibility(View.VISIBLE);
                        mMarkComplimentValideCommePayeButton.setVisibility(View.GONE);
                    }
                    // Checked after the validation branch so a recorded complement payment hides
                    // the mark-paid button that branch may have just shown.
                    if (!firstComplimentPayeDate.isEmpty()) {
                        mMarkComplimentValideCommePayeButton.setVisibility(View.GONE);
                        mFirstComplimentPayeGroup.setVisibility(View.VISIBLE);
                        mFirstComplimentPayeDateText.setText(MyUtils.correctDateFormat(firstComplimentPayeDate));
                        mFirstComplimentPayeMontText.setText(MyUtils.currencyFormat(firstComplimentPayeMont));
                        mFirstComplimentCountMontText.setText(getResources().getQuantityString(R.plurals.numberOfFactures, (int) firstComplimentPayeCount, (int) firstComplimentPayeCount));
                    }else {
                        mFirstComplimentPayeGroup.setVisibility(View.GONE);
                    }
                } else {
                    mRejetGroup.setVisibility(View.GONE);
                    mFirstComplimentValideGroup.setVisibility(View.GONE);
                    mFirstComplimentPayeGroup.setVisibility(View.GONE);
                    mAjouterComplimentButton.setVisibility(View.GONE);
                    mMarkComplimentValideCommePayeButton.setVisibility(View.GONE);

                }
                // The note is cast to String, so a non-string value under "note" would throw here;
                // an empty or absent note switches the button to the add label.
                Object note = data.get("note");
                if (note != null && !((String) note).isEmpty()) {
                    mEditeNoteText.setText(note.toString());
                    mEditeNoteButton.setText("Éditer Remarque");
                } else {
                    mEditeNoteText.setText("");
                    mEditeNoteButton.setText("Ajouter Remarque");
                }

            } else {
                Log.d(TAG, "current data: null");
                mMarkBordCommeValideOrPayeButton.setVisibility(View.VISIBLE);
                mMarkBordCommeValideOrPayeButton.setText("  Marquer comme déposé");
                mMarkBordCommeValideOrPayeButton.setOnClickListener((v) -> new SuiviBorEditDialogFragment(contentValues, SuiviBorActivity.BorsEtaps.BORDS_DEPOSE).show(getSupportFragmentManager(), null));
                mEditeNoteButton.setText("Ajouter Remarque");
            }
        });

    }

    /**
     * The home arrow closes this screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Detaching here stops snapshot callbacks from updating the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mListenerRegistration != null) mListenerRegistration.remove();
        super.onDestroy();
    }


    /**
     * Passes the centre, number and the note text currently shown to NoteEditeDialogFragment; the
     * View parameter matches a click-handler signature and is unused.
     */
    public void editeNote(View view) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("N_BOURDEREAU", mN_bourdereau);
        contentValues.put("CENTRE", mCentre);
        contentValues.put("note", mEditeNoteText.getText().toString());
        new NoteEditeDialogFragment(contentValues).show(getSupportFragmentManager(), null);
    }

    /**
     * Deleting the deposit also deletes validation, payment and both complement steps, so no later
     * step stays recorded without the deposit; the listener then redraws the screen with only the
     * deposit action.
     */
    public void deleteBordDepose(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Voulez-vous supprimer l'opération de déposé?")
                .setPositiveButton("Supprimer", (dialog1, which) -> {
                    Map<String, Object> update = new HashMap<>();
                    update.put("bord_depose_date", FieldValue.delete());
                    update.put("bord_depose_mont", FieldValue.delete());
                    update.put("bord_depose_count", FieldValue.delete());
                    update.put("bord_valide_date", FieldValue.delete());
                    update.put("bord_valide_mont", FieldValue.delete());
                    update.put("bord_valide_count", FieldValue.delete());
                    update.put("bord_paye_date", FieldValue.delete());
                    update.put("bord_paye_mont", FieldValue.delete());
                    update.put("bord_paye_count", FieldValue.delete());
                    update.put("first_compliment_valide_date", FieldValue.delete());
                    update.put("first_compliment_valide_mont", FieldValue.delete());
                    update.put("first_compliment_valide_count", FieldValue.delete());
                    update.put("first_compliment_paye_date", FieldValue.delete());
                    update.put("first_compliment_paye_mont", FieldValue.delete());
                    update.put("first_compliment_paye_count", FieldValue.delete());
                    // Same user id choice as in fillDataFromFirebase, so the update hits the
                    // document the screen is showing.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String uid = MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : preferences.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
                    FirebaseFirestore.getInstance()
                            .collection("Users")
                            .document(uid)
                            .collection("suivibors")
                            .document(mCentre + mN_bourdereau)
                            .update(update);
                })
                .setNegativeButton("Annuler", (dialogInterface, i) -> {

                })
                .create();
        dialog.show();
    }

    /**
     * Removes validation, payment and both complement steps but keeps the deposit, so the shared
     * button returns to Marquer comme Validé on the next snapshot.
     */
    public void deleteBordValidation(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Voulez-vous supprimer l'opération de validation?")
                .setPositiveButton("Supprimer", (dialog1, which) -> {
                    Map<String, Object> update = new HashMap<>();
                    update.put("bord_valide_date", FieldValue.delete());
                    update.put("bord_valide_mont", FieldValue.delete());
                    update.put("bord_valide_count", FieldValue.delete());
                    update.put("bord_paye_date", FieldValue.delete());
                    update.put("bord_paye_mont", FieldValue.delete());
                    update.put("bord_paye_count", FieldValue.delete());
                    update.put("first_compliment_valide_date", FieldValue.delete());
                    update.put("first_compliment_valide_mont", FieldValue.delete());
                    update.put("first_compliment_valide_count", FieldValue.delete());
                    update.put("first_compliment_paye_date", FieldValue.delete());
                    update.put("first_compliment_paye_mont", FieldValue.delete());
                    update.put("first_compliment_paye_count", FieldValue.delete());
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String uid = MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : preferences.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
                    FirebaseFirestore.getInstance()
                            .collection("Users")
                            .document(uid)
                            .collection("suivibors")
                            .document(mCentre + mN_bourdereau)
                            .update(update);
                })
                .setNegativeButton("Annuler", (dialogInterface, i) -> {

                })
                .create();
        dialog.show();
    }

    /**
     * Only the payment date and amount are removed; with the date gone the listener treats payment
     * as not recorded and shows the shared button again.
     */
    public void deletePayment(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Voulez-vous supprimer l'opération de paiement?")
                .setPositiveButton("Supprimer", (dialog1, which) -> {
                    Map<String, Object> update = new HashMap<>();
                    update.put("bord_paye_date", FieldValue.delete());
                    update.put("bord_paye_mont", FieldValue.delete());
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String uid = MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : preferences.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
                    FirebaseFirestore.getInstance()
                            .collection("Users")
                            .document(uid)
                            .collection("suivibors")
                            .document(mCentre + mN_bourdereau)
                            .update(update);
                })
                .setNegativeButton("Annuler", (dialogInterface, i) -> {

                })
                .create();
        dialog.show();
    }

    /**
     * Removes the complement payment date and amount; the next snapshot hides the payment rows
     * and, if the complement validation remains, shows its mark-paid button again.
     */
    public void deleteComplimentPayment(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Voulez-vous supprimer l'opération de paiement?")
                .setPositiveButton("Supprimer", (dialog1, which) -> {
                    Map<String, Object> update = new HashMap<>();
                    update.put("first_compliment_paye_mont", FieldValue.delete());
                    update.put("first_compliment_paye_date", FieldValue.delete());
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String uid = MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : preferences.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
                    FirebaseFirestore.getInstance()
                            .collection("Users")
                            .document(uid)
                            .collection("suivibors")
                            .document(mCentre + mN_bourdereau)
                            .update(update);
                })
                .setNegativeButton("Annuler", (dialogInterface, i) -> {

                })
                .create();
        dialog.show();
    }

    /**
     * Removes the complement validation and its payment date and amount, after which the add
     * complement button is offered again while the rejection remainder stays positive.
     */
    public void deleteComplimentValidation(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Voulez-vous supprimer l'opération de validation?")
                .setPositiveButton("Supprimer", (dialog1, which) -> {
                    Map<String, Object> update = new HashMap<>();
                    update.put("first_compliment_valide_date", FieldValue.delete());
                    update.put("first_compliment_valide_mont", FieldValue.delete());
                    update.put("first_compliment_paye_date", FieldValue.delete());
                    update.put("first_compliment_paye_mont", FieldValue.delete());
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String uid = MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : preferences.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
                    FirebaseFirestore.getInstance()
                            .collection("Users")
                            .document(uid)
                            .collection("suivibors")
                            .document(mCentre + mN_bourdereau)
                            .update(update);
                })
                .setNegativeButton("Annuler", (dialogInterface, i) -> {

                })
                .create();
        dialog.show();
    }

    /**
     * Deletes the whole document, closure included, and closes the screen without waiting for the
     * delete to finish; its button is shown only for centres 55555 and 66666.
     */
    public void deleteBordCloture(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Voulez-vous supprimer l'opération de déposé?")
                .setPositiveButton("Supprimer", (dialog1, which) -> {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String uid = MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : preferences.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
                    FirebaseFirestore.getInstance()
                            .collection("Users")
                            .document(uid)
                            .collection("suivibors")
                            .document(mCentre + mN_bourdereau)
                            .delete();
                    finish();
                })
                .setNegativeButton("Annuler", (dialogInterface, i) -> {

                })
                .create();
        dialog.show();
    }
}
