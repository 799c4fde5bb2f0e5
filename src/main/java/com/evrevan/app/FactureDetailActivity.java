/*
 * Shows one facture (invoice) and the medicaments billed on it. If the caller passes the facture
 * fields as a non-empty ContentValues extra, they are rendered at once and only the medicaments
 * are fetched. Otherwise only a facture number is passed, and one HTTP call fetches both the
 * medicaments and the facture. The callback expects a JSON array holding medicament rows at index
 * 0 and facture rows at index 1. Person and card fields are kept in member fields so
 * goToBeneficiarePrigile can forward whichever values were last loaded.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.database.models.Facture;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FactureDetailActivity extends AppCompatActivity {
    private static final String TAG = "FactureDetailActivity";
    /**
     * Extra key for a serializable list that onCreate reads from the intent.
     */
    public static final String key_factures = "factures";

    /**
     * Extra key for the ContentValues parcelable; when it is present and non-empty, the screen is
     * filled locally instead of from the server.
     */
    public static final String FACTURE = "facture";
    public static final String FACTURE_DATE = "facture-date";
    public static final String FACTURE_CARD_ID = "facture-card-id";
    public static final String FACTURE_SPESIALITY = "facture-spesiality";
    public static final String FACTURE_ID_KEY = "facture-id-key";

    /**
     * Facture number used to build the request paths, taken from the N_FACTURE column of the extra
     * or from a string extra with the same key.
     */
    String mFactureId;
    String mNom;
    String mPrenom;
    String mN_assure;
    /**
     * Rank on the card; "00" (compared ignoring case) hides the beneficiary row and shows the
     * assure profile link, and any other value shows the beneficiary link.
     */
    String mRang_ad;
    String mNom_assure;
    String mPrenom_assure;
    View mBeneficiareRow;

    private View gotoAssureProfileImageView;
    private View gotoBeneficiareProfileImageView;
    private MyMedicamentRecyclerViewAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TRAIL_AND_PAID access check runs before the layout is inflated.
        MyUtils.canEnter(this, MyUtils.AccessLevel.TRAIL_AND_PAID);
        setContentView(R.layout.activity_facture_detail);

        Intent intent = getIntent();
        ContentValues factureValues = intent.getParcelableExtra(FACTURE);
        List factrueList = (List) intent.getSerializableExtra(key_factures);

        mBeneficiareRow = findViewById(R.id.beneficiareRow);
        gotoBeneficiareProfileImageView = findViewById(R.id.gotoBeneficiareProfileImageView);
        gotoAssureProfileImageView = findViewById(R.id.gotoAssureProfileImageView);

        // RANG_AD must be present in the extra, since it is dereferenced right away in the rank
        // test.
        if (factureValues != null && factureValues.size() != 0) {
            mFactureId = factureValues.getAsString(Facture.N_FACTURE);
            mNom = factureValues.getAsString(Facture.NOM);
            mPrenom = factureValues.getAsString(Facture.PRENOM);
            mN_assure = factureValues.getAsString(Facture.N_ASSURE);
            mRang_ad = factureValues.getAsString(Facture.RANG_AD);
            mNom_assure = factureValues.getAsString(Facture.NOM_ASSURE);
            mPrenom_assure = factureValues.getAsString(Facture.PRENOM_ASSURE);

            if(mRang_ad.equalsIgnoreCase("00")) {
                mBeneficiareRow.setVisibility(View.GONE);
                gotoAssureProfileImageView.setVisibility(View.VISIBLE);
            }
            else{
                gotoBeneficiareProfileImageView.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.beneficiare_text))
                        .setText(": " + this.mNom + " " + this.mPrenom);
            }
            ((TextView) findViewById(R.id.assure_text)).setText(": " + mNom_assure + " " + mPrenom_assure);
            ((TextView) findViewById(R.id.facture_id_facture_detail_text)).setText(": " + factureValues.getAsString(Facture.N_FACTURE));
            ((TextView) findViewById(R.id.num_bor_facture_detail_text)).setText(": " + factureValues.getAsString(Facture.N_BOURDEREAU));
            ((TextView) findViewById(R.id.card_id_facture_detail_text)).setText(": " + mN_assure + "-" + mRang_ad);
            ((TextView) findViewById(R.id.date_facture_detail_text)).setText(": " + MyUtils.correctDateFormat(factureValues.getAsString(Facture.DATE_FACTURE)));
            ((TextView) findViewById(R.id.date_soin_facture_detail_text)).setText(": " + MyUtils.correctDateFormat(factureValues.getAsString(Facture.DATE_SOIN)));
            ((TextView) findViewById(R.id.speciality_facure_detail_text)).setText(": " + factureValues.getAsString(Facture.SPECIALITE));
            ((TextView) findViewById(R.id.facture_detail_prix_text)).setText(MyUtils.currencyFormatWithoutDA(factureValues.getAsString(Facture.MONT_FACT)));
            ((TextView) findViewById(R.id.facture_detail_tarif_text)).setText("- "+MyUtils.currencyFormatWithoutDA(factureValues.getAsString(Facture.MONT_ASS)));
            ((TextView) findViewById(R.id.card_mont_maj_detail_text)).setText(": " + MyUtils.currencyFormat(factureValues.getAsString(Facture.MT_MAJ)));
            ((TextView) findViewById(R.id.beneficiare_text)).setText(": " + factureValues.getAsString(Facture.NOM) + " " + factureValues.getAsString(Facture.PRENOM));
        } else {
            // No usable extra, so only the number is known, and every detail field keeps its
            // layout text until the response arrives.
            mFactureId = getIntent().getStringExtra(Facture.N_FACTURE);
        }
        // Captured here so the network callback can write the summed vignette count into it.
        TextView vignettesTextView = findViewById(R.id.card_vignettes_detail_text);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mRecyclerView = findViewById(R.id.medicament_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty and is filled by replace in the callback.
        mAdapter = new MyMedicamentRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // Without facture extras, the facture itself is fetched along with its medicaments
        Call medicamentCall;
        // With local facture data only the medicament path is requested; otherwise the facture
        // path is added second, matching index 1, which the callback reads as facture rows.
        if(factureValues != null && factureValues.size() != 0) {
            medicamentCall = HttpHelper.call(this, null,
                    getString(R.string.http_get_medicaments_for_facture, mFactureId));
        }else{
            medicamentCall = HttpHelper.call(this, null,
                    getString(R.string.http_get_medicaments_for_facture, mFactureId),
                    getString(R.string.http_facture_by_num_facture, mFactureId));
        }

        // The Firebase Performance wrapper enqueues the call so it is measured, and OkHttp runs
        // the callbacks off the main thread, which is why every view change goes through
        // runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(medicamentCall, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only hides the progress bar and shows no message.
                runOnUiThread(() -> progressBar.setVisibility(View.GONE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                // Non-successful responses are ignored after the progress bar is hidden, so the
                // list stays empty.
                if(response.isSuccessful() && response.body() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        // isNull is also true when the index is absent, so a reply without a
                        // medicament entry skips the count and the list.
                        if(!jsonArray.isNull(0)){
                            JSONArray medicamentArray =(JSONArray) jsonArray.get(0);
                            int vignettesCount = 0;
                            for(int i = 0; i < medicamentArray.length(); i++){
                                JSONObject medicamentObject = (JSONObject) medicamentArray.get(i);
                                // The vignette count is the sum of every QUANT value; rows with
                                // QUANT "2" and "3" display ": 5".
                                vignettesCount += Integer.parseInt(medicamentObject.getString("QUANT"));
                            }
                            // Copied into an effectively final local so the UI lambda can capture
                            // it.
                            int finalVignettesCount = vignettesCount;
                            runOnUiThread(() -> {
                                vignettesTextView.setText(": " + finalVignettesCount);
                                mAdapter.replace(medicamentArray);
                            });
                        }
                        // When only medicaments were requested, index 1 is normally absent and
                        // this branch is skipped.
                        if(!jsonArray.isNull(1)) {
                            runOnUiThread(() -> {
                                try {
                                    // Parsed inside the UI runnable, so a JSONException here is
                                    // caught inside it rather than by the outer catch.
                                    JSONArray factureJSON = jsonArray.getJSONArray(1);
                                    handleFactureInformation(factureJSON);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Converts the facture rows with MyUtils.jsonArrayToList and uses only the first row. The
     * member fields are updated before the views so that goToBeneficiarePrigile forwards the
     * fetched person data. An empty result puts a "no facture with this number" message in the id
     * field and returns, leaving every other field as it was.
     */
    private void handleFactureInformation(JSONArray jsonArray) throws JSONException {
        List<ContentValues> factures = MyUtils.jsonArrayToList(jsonArray);

        if(factures.size() == 0){
            ((TextView) findViewById(R.id.facture_id_facture_detail_text)).setText(": Aucune facture avec ce num\u00e9ro");
            return;
        }
        ContentValues factureValues = factures.get(0);
        mNom = factureValues.getAsString(Facture.NOM);
        mPrenom = factureValues.getAsString(Facture.PRENOM);
        mN_assure = factureValues.getAsString(Facture.N_ASSURE);
        mRang_ad = factureValues.getAsString(Facture.RANG_AD);
        mNom_assure = factureValues.getAsString(Facture.NOM_ASSURE);
        mPrenom_assure = factureValues.getAsString(Facture.PRENOM_ASSURE);

        // Called from the UI thread in onCreate's callback, so this runnable executes immediately
        // rather than being queued.
        runOnUiThread(() -> {
            if(this.mRang_ad.equalsIgnoreCase("00")) {
                mBeneficiareRow.setVisibility(View.GONE);
                gotoAssureProfileImageView.setVisibility(View.VISIBLE);
            }
            else{
                gotoBeneficiareProfileImageView.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.beneficiare_text))
                        .setText(": " + FactureDetailActivity.this.mNom + " " + FactureDetailActivity.this.mPrenom);
            }
            ((TextView) findViewById(R.id.facture_id_facture_detail_text))
                    .setText(": " + factureValues.getAsString(Facture.N_FACTURE));
            ((TextView) findViewById(R.id.num_bor_facture_detail_text)).
                    setText(": " + factureValues.getAsString(Facture.N_BOURDEREAU));
            ((TextView) findViewById(R.id.card_id_facture_detail_text))
                    .setText(": " + this.mN_assure + "-" + this.mRang_ad);
            ((TextView) findViewById(R.id.date_facture_detail_text))
                    .setText(": " + factureValues.getAsString(Facture.DATE_FACTURE));
            ((TextView) findViewById(R.id.date_soin_facture_detail_text))
                    .setText(": " + factureValues.getAsString(Facture.DATE_SOIN));
            ((TextView) findViewById(R.id.speciality_facure_detail_text))
                    .setText(": "+factureValues.getAsString(Facture.SPECIALITE));
            ((TextView) findViewById(R.id.facture_detail_prix_text))
                    .setText(MyUtils.currencyFormatWithoutDA
                            (factureValues.getAsString(Facture.MONT_FACT)));
            ((TextView) findViewById(R.id.facture_detail_tarif_text))
                    .setText("- "+MyUtils.currencyFormatWithoutDA
                            (factureValues.getAsString(Facture.MONT_ASS)));
            ((TextView) findViewById(R.id.card_mont_maj_detail_text))
                    .setText(": " + factureValues.getAsString(Facture.MT_MAJ));
            ((TextView) findViewById(R.id.assure_text))
                    .setText(": " + this.mNom_assure + " "+ this.mPrenom_assure);
        });
    }

    /**
     * Opens MaladDetailActivity with the six person and card fields as string extras. Before the
     * fetch completes on the number-only path, or if it fails, these fields are still null and are
     * passed as null.
     */
    public void goToBeneficiarePrigile(View view){
        Intent intent = new Intent(this, MaladDetailActivity.class);
        intent.putExtra("NOM", this.mNom);
        intent.putExtra("PRENOM", this.mPrenom);
        intent.putExtra("N_ASSURE", this.mN_assure);
        intent.putExtra("RANG_AD", this.mRang_ad);
        intent.putExtra("NOM_ASSURE", this.mNom_assure);
        intent.putExtra("PRENOM_ASSURE", this.mPrenom_assure);
        startActivity(intent);
    }
}
