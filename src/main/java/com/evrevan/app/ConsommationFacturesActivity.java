/*
 * Shows the invoices that include one medicine over a date range. The DCI code or registration
 * number, the screen title and both dates come from the launching Intent. One of two SQL queries
 * is sent through HttpHelper.call and enqueued with Firebase Performance's OkHttp wrapper. The
 * first array of the JSON reply fills the RecyclerView. OkHttp runs its callbacks off the main
 * thread, so every view change, including the list, the count and the toasts, is posted with
 * runOnUiThread.
 */
package com.evrevan.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class ConsommationFacturesActivity extends AppCompatActivity {

    /**
     * Count label, written only from handleFacturesList once rows have arrived.
     */
    private TextView mNumberDeFactuesTextView;
    /**
     * Built in onCreate but only attached to the RecyclerView when data arrives, so the list stays
     * empty during loading.
     */
    private MyFactureRecyclerViewAdapter mFactureListAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consommation_factures);

        // A non-null DCI code selects the DCI query; otherwise nEnregistrement is used, so callers
        // set one of the two extras.
        String codeDci = getIntent().getStringExtra("code_dci_extra");
        String nEnregistrement = getIntent().getStringExtra("n_enregistrement_extra");
        String beneficiareActivityTitle = getIntent().getStringExtra("beneficiare_activity_title_extra");
        String startDate = getIntent().getStringExtra("start_date_extra");
        String endDate = getIntent().getStringExtra("end_date_extra");
        
        setTitle(beneficiareActivityTitle);
        
        TextView dureeTextView = findViewById(R.id.dureeTextView);
        // The dots in both dates are shown as dashes here only, so "dd.mm.yyyy" displays as
        // "dd-mm-yyyy"; the SQL receives the dates unchanged.
        dureeTextView.setText("La durée: " + startDate.replace(".", "-") + " | " + endDate.replace(".", "-"));
        
        mRecyclerView = findViewById(R.id.recyclerView);
        mNumberDeFactuesTextView = findViewById(R.id.numberDeFactuesTextView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mFactureListAdapter = new MyFactureRecyclerViewAdapter(this, false, false);


        // Both branches return the same column list, so the adapter handles rows from either query
        // alike.
        String sql;
        if (codeDci != null) { // Si c'est Dci
            sql = getFacturePerDciSql(codeDci, startDate, endDate);
        } else { // Si c'est nom commercial
            sql = getFacturePerNomCommercialSql(nEnregistrement, startDate, endDate);
        }

        // Shown before the request is enqueued; it is dismissed on connection failure, on an error
        // status, or once the body parses as a JSON array.
        AlertDialog progressBar = MyUtils.createEasyProgressBar(this, "Loading...");
        progressBar.show();
        // enqueue returns at once; the Callback methods below run later on an OkHttp worker
        // thread.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(this, null, sql), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached only for transport problems such as no network or a timeout, not for
                // HTTP error codes.
                runOnUiThread(() -> {
                    progressBar.dismiss();
                    Toast.makeText(ConsommationFacturesActivity.this, "Erreur de connexion", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body is reported as a server error instead of
                // being parsed.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The reply is read as an array of arrays; only index 0, the invoice rows,
                        // is used here.
                        JSONArray jsonRoot = new JSONArray(response.body().string());
                        progressBar.dismiss();
                        JSONArray jsonTableau = jsonRoot.getJSONArray(0); // Tableau pour les factures
                        handleFacturesList(jsonTableau);
                    } catch (JSONException e) {
                        // A malformed body only prints the stack trace, with no toast, and the
                        // list stays empty.
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(() -> {
                        progressBar.dismiss();
                        Toast.makeText(ConsommationFacturesActivity.this, "Erreur du serveur", Toast.LENGTH_LONG).show();
                    });
                }
            }
        });

    }

    // Double les apostrophes pour qu'une valeur ne puisse pas sortir de sa chaîne SQL
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Filters on m.CODE_DCI through the MEDICAMENT join. Because DETAIL_FACT is inner-joined, an
     * invoice with two detail lines of the same DCI appears twice. The left joins keep invoices
     * with no matching beneficiary or specialty, whose columns then come back null. BETWEEN
     * includes both end dates, and rows are ordered by care date.
     */
    private String getFacturePerDciSql(String CodeDci, String startDate, String endDate) {
        return "select b.NOM, b.PRENOM, b.NOM_ASSURE, b.PRENOM_ASSURE, e.N_ASSURE, e.RANG_AD, e.N_FACTURE, " +
                "e.DATE_FACTURE, e.N_BOURDEREAU, e.CENTRE, s.LIBELLE as SPECIALITE, s.SP, e.DATE_SOIN, " +
                "e.MONT_FACT, e.MONT_OFF, e.MONT_ASS, e.MT_MAJ from ENTETEFACT e " +
                "inner join DETAIL_FACT df on e.N_FACTURE = df.N_FACTURE left join BENEFICIAIRE b " +
                "on e.N_ASSURE = b.NO_ASSURE and e.RANG_AD = b.RANG_AD inner join MEDICAMENT m " +
                "on df.N_ENREGISTREMENT = m.N_ENREGISTREMENT left join SPECIALITE s " +
                "on e.SPECIALITE = s.SP where e.DATE_FACTURE BETWEEN '" + escapeSql(startDate) + "' " +
                "AND '" + escapeSql(endDate) + "' and m.CODE_DCI = '" + escapeSql(CodeDci) + "' order by e.DATE_SOIN";
    }

    /**
     * Same select list as the DCI query, but it filters directly on df.N_ENREGISTREMENT, so
     * MEDICAMENT is not joined. One row is still returned per matching detail line.
     */
    private String getFacturePerNomCommercialSql(String nEnregistrement, String startDate, String endDate) {
        return "select b.NOM, b.PRENOM, b.NOM_ASSURE, b.PRENOM_ASSURE, e.N_ASSURE, e.RANG_AD, e.N_FACTURE, " +
                "e.DATE_FACTURE, e.N_BOURDEREAU,e.CENTRE, s.LIBELLE as SPECIALITE, s.SP, e.DATE_SOIN, " +
                "e.MONT_FACT, e.MONT_OFF, e.MONT_ASS, e.MT_MAJ from ENTETEFACT e " +
                "inner join DETAIL_FACT df on e.N_FACTURE = df.N_FACTURE left join BENEFICIAIRE b " +
                "on e.N_ASSURE = b.NO_ASSURE and e.RANG_AD = b.RANG_AD left join SPECIALITE s " +
                "on e.SPECIALITE = s.SP where e.DATE_FACTURE BETWEEN '" + escapeSql(startDate) + "' " +
                "AND '" + escapeSql(endDate) + "' and df.N_ENREGISTREMENT = '" + escapeSql(nEnregistrement) + "' order by e.DATE_SOIN";
    }

    /**
     * The JSON is converted on the calling worker thread; only the adapter binding and text update
     * run on the UI thread.
     */
    private void handleFacturesList(JSONArray jsonFacturesList) throws JSONException {
        final List factures = MyUtils.jsonArrayToList(jsonFacturesList);
        runOnUiThread(() -> {
            mRecyclerView.setAdapter(mFactureListAdapter);
            mFactureListAdapter.add(factures);
            // The count shows only for more than one invoice: 3 rows give "3 Factures", while 1 or
            // 0 rows leave the label empty.
            mNumberDeFactuesTextView.setText(factures.size() > 1 ? factures.size() + " Factures" :"");
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up/Home button is handled here, and it closes this screen; other items go to
        // the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
