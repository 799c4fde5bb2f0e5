/*
 * Loads and lists one beneficiary's invoices. onCreate checks access, reads the insured number and
 * rank from the passed ContentValues, shows a progress dialog and sends an asynchronous HTTP
 * request built from a string resource. The OkHttp callback runs off the main thread, so each UI
 * change (hiding the dialog, replacing the adapter's rows) is posted with runOnUiThread. The reply
 * body is a JSON array whose first element holds the invoice rows.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrevan.app.database.models.Beneficiaire;
import com.evrevan.app.databinding.ActivityBeneficiareDetailBinding;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Invoice history of one beneficiary, given as the ContentValues extra "beneficiare-activity"
 * (N_ASSURE, RANG_AD). Rows open the invoice through MyFactureRecyclerViewAdapter.
 */
public class BeneficiareDetailActivity extends AppCompatActivity {

    private MyFactureRecyclerViewAdapter mAdapter;
    private AlertDialog mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The access check comes first, before any view is inflated or any request is sent.
        MyUtils.canEnter(this, MyUtils.AccessLevel.TRAIL_AND_PAID);

        ActivityBeneficiareDetailBinding binding = ActivityBeneficiareDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Historique des factures");
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getParcelableExtra returns null when the extra is absent, and the next line would then
        // throw, so every caller must pass this extra.
        ContentValues beneficiary = getIntent().getParcelableExtra("beneficiare-activity");
        String nAssure = beneficiary.getAsString(Beneficiaire.N_ASSURE);
        String rangAd = beneficiary.getAsString(Beneficiaire.RANG_AD);

        binding.beneficiareFacturesRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyFactureRecyclerViewAdapter(this, false);
        binding.beneficiareFacturesRecycleview.setAdapter(mAdapter);

        mProgressBar = MyUtils.createEasyProgressBar(this, "Chargement...");
        mProgressBar.show();

        // Both keys go through MaladDetailActivity.sqlText before they are formatted, in this
        // order, into the request resource.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(this, null,
                getString(R.string.http_get_factures_by_n_assure_and_rang_ad, MaladDetailActivity.sqlText(nAssure), MaladDetailActivity.sqlText(rangAd))), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call only hides the dialog; the list stays empty and no message is
                // shown.
                runOnUiThread(() -> dismissProgressBar());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dismiss is posted before the body is parsed, so the dialog goes away even
                // when parsing throws.
                runOnUiThread(() -> dismissProgressBar());
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Only element 0 of the outer array is read: a body like [[{row},{row}],…]
                        // gives two rows. An OkHttp body can be read once, so string() is called a
                        // single time.
                        List<ContentValues> factures = MyUtils.jsonArrayToList(new JSONArray(response.body().string()).getJSONArray(0));
                        runOnUiThread(() -> mAdapter.replace(factures));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A reply can arrive after the screen is finishing or destroyed, for example after a rotation.
     * Dismissing a dialog whose window is gone would fail, so the dismiss is skipped in that case.
     */
    private void dismissProgressBar() {
        if (!isFinishing() && !isDestroyed() && mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
