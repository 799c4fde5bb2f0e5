/*
 * Shows which beneficiaries consumed a medicine over a date range, where the medicine is chosen
 * either by a DCI code or by a registration number passed in the launching intent. onCreate picks
 * one of two SQL builders and sends the text through HttpHelper and OkHttp. On a successful reply,
 * handleBeneficiareList turns the first inner JSON array into ContentValues rows and gives them to
 * the inner adapter on the UI thread. The preference flag read in onCreate decides whether the SQL
 * also returns '##'-joined per-product lists, which the adapter splits back into one text block
 * per beneficiary, so the flag must be read before either builder runs.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class ConsommationBeneficiareActivity extends AppCompatActivity {

    private static final String TAG = "ConsommationBeneficiareActivity";

    /**
     * Read from the default SharedPreferences in onCreate, false when unset, before any SQL is
     * built. When true, both builders wrap DOSAGE in the REPLACE chain, and the DCI builder also
     * adds the list() columns the adapter renders.
     */
    private boolean mCanUseListAggrigatorAndReplace;
    private BeneficiareListAdapter mBeneficiareListAdapter;
    /**
     * Shows the beneficiary count once rows arrive, and stays empty for zero or one row.
     */
    private TextView mNumberDeFactuesTextView;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consommation_beneficiare);

        String dci = getIntent().getStringExtra("code_dci_extra");
        String nEnregistrement = getIntent().getStringExtra("n_enregistrement_extra");
        String title = getIntent().getStringExtra("beneficiare_activity_title_extra");
        String startDate = getIntent().getStringExtra("start_date_extra");
        String endDate = getIntent().getStringExtra("end_date_extra");

        setTitle(title);
        TextView durrTextView = findViewById(R.id.dureeTextView);
        // Each '.' in the two date strings becomes '-' for display only; the raw strings, dots
        // included, go into the SQL.
        String dureeText = "La durée: " + startDate.replace(".", "-") + " | " + endDate.replace(".", "-");
        durrTextView.setText(dureeText);

        mRecyclerView = findViewById(R.id.recyclerView);
        mNumberDeFactuesTextView = findViewById(R.id.numberDeFactuesTextView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Created empty here but attached to the RecyclerView only in handleBeneficiareList, after
        // data has arrived.
        mBeneficiareListAdapter = new BeneficiareListAdapter();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mCanUseListAggrigatorAndReplace = prefs.getBoolean("canUseListAggrigatorPref", false);

        // A non-null DCI code takes precedence even when a registration number was also passed.
        String select;
        if (dci != null) {
            select = getBeneficiarePerDciSql(dci, startDate, endDate);
        } else {
            select = getBeneficiarePerNomCommercialSql(nEnregistrement, startDate, endDate);
        }

        // This modal dialog stays up until the request fails, returns an error status, or its body
        // parses as JSON.
        final AlertDialog progressBar = MyUtils.createEasyProgressBar(this, "Loading...");
        progressBar.show();

        Call call = HttpHelper.call(this, null, select);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(progressBar::dismiss);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The reply is a JSON array whose first element is the array of result
                        // rows; a JSONException is only printed and no rows are shown.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        progressBar.dismiss();

                        handleBeneficiareList(jsonArray.getJSONArray(0));
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                } else {
                    // Closes the unread body of a non-successful response so its connection is
                    // released.
                    response.close();
                    runOnUiThread(progressBar::dismiss);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Doubles single quotes so a value cannot close the SQL literal it is placed in
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds one row per beneficiary and medicine presentation for the given registration number,
     * ordered by descending quantity and then by name. The summed quantity is aliased list_qte, so
     * the adapter's split on '##' yields a single entry per row. The dates and the number are
     * single-quote-escaped and placed as literals, so their text must compare correctly against
     * DATE_FACTURE.
     */
    private String getBeneficiarePerNomCommercialSql(String nEnregistrement, String startDate, String endDate) {
        String aggrigatorQuery;
        if (mCanUseListAggrigatorAndReplace) {
            // The nested REPLACE calls rewrite fixed character sequences in DOSAGE and collapse '
            // MG' into 'MG'. TRIM then strips outer blanks, and a null DOSAGE becomes a single
            // space.
            aggrigatorQuery = "iif(DOSAGE is null, ' ', TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(DOSAGE,'\u061fL\u061fMENT','ELEMENT'),'F\u061fE','FEE'),' MG','MG'),'\u00bfG','MG'),'\u061fG','MG'),' \u061f ',' '),'\u061f',''),' MG','MG'))) as list_dosage,";
        } else {
            aggrigatorQuery = "iif(DOSAGE is null, ' ', TRIM (DOSAGE)) as list_dosage,";
        }

        // The left join keeps invoices that have no matching BENEFICIAIRE row, with NOM and PRENOM
        // null in that case.
        String select = "select b.NOM, b.PRENOM, e.N_ASSURE, e.RANG_AD,"
                + "sum(cast(df.QUANT as INTEGER)) as list_qte,"
                + "iif(m.NOM_COMMERCIAL is null, ' ', trim(m.NOM_COMMERCIAL)) as list_nom_commercial,"
                + aggrigatorQuery
                + "iif(m.CONDITIONNEMENT is null, ' ', trim(m.CONDITIONNEMENT)) as list_conditionnement "
                + "from ENTETEFACT e "
                + "inner join DETAIL_FACT df on df.N_FACTURE = e.N_FACTURE "
                + "inner join MEDICAMENT m on m.N_ENREGISTREMENT = df.N_ENREGISTREMENT "
                + "left join BENEFICIAIRE b on b.NO_ASSURE = e.N_ASSURE and b.RANG_AD = e.RANG_AD "
                + "where e.DATE_FACTURE BETWEEN '" + escapeSql(startDate) + "' AND '" + escapeSql(endDate) + "' "
                + "and m.N_ENREGISTREMENT = '" + escapeSql(nEnregistrement) + "' "
                + "group by b.NOM, b.PRENOM, e.N_ASSURE, e.RANG_AD, m.NOM_COMMERCIAL, m.DOSAGE,m.CONDITIONNEMENT "
                + "order by list_qte desc, b.NOM, b.PRENOM";

        return select;
    }

    /**
     * Builds one row per beneficiary covering every medicine that shares the DCI code. The inner
     * query sums quantities per beneficiary and presentation; the outer query regroups per
     * beneficiary into sum_qte, ordered descending. Example: two presentations with 3 and 5 units
     * give sum_qte 8. With the flag on, they also give list_qte '3##5' plus matching '##'-joined
     * name, dosage and conditionnement lists.
     */
    private String getBeneficiarePerDciSql(String dci, String startDate, String endDate) {
        String groupByCount;
        if (mCanUseListAggrigatorAndReplace) {
            // list(x, '##') concatenates the grouped values with '##'. Nulls and blanks become a
            // single space, so no slot in any of the four lists is empty.
            groupByCount = ",list(qte ,'##') as list_qte,"
            + "list(iif(NOM_COMMERCIAL is null or trim(NOM_COMMERCIAL) = '', ' ', trim(NOM_COMMERCIAL)) ,'##') as list_nom_commercial,"
            + "list(iif(DOSAGE is null, ' ', TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(DOSAGE,'\u061fL\u061fMENT','ELEMENT'),'F\u061fE','FEE'),' MG','MG'),'\u00bfG','MG'),'\u061fG','MG'),' \u061f ',' '),'\u061f',''),' MG','MG'))) ,'##') as list_dosage,"
            + "list(iif(CONDITIONNEMENT is null or trim(CONDITIONNEMENT) = '', ' ', trim(CONDITIONNEMENT)) ,'##') as list_conditionnement ";
        } else {
            // Without the flag, only the identity columns and sum_qte come back, so the adapter
            // finds no LIST_QTE and skips building the medicine text.
            groupByCount = " ";
        }


        String select = "select NOM, PRENOM, N_ASSURE, RANG_AD,"
                + "sum(qte) as sum_qte "
                + groupByCount
                + "from (select b.NOM, b.PRENOM, e.N_ASSURE, e.RANG_AD,"
                + "sum(cast(df.QUANT as INTEGER)) as qte,"
                + "m.NOM_COMMERCIAL, m.DOSAGE, m.CONDITIONNEMENT from ENTETEFACT e "
                + "inner join DETAIL_FACT df on df.N_FACTURE = e.N_FACTURE "
                + "inner join MEDICAMENT m on m.N_ENREGISTREMENT = df.N_ENREGISTREMENT "
                + "left join BENEFICIAIRE b on b.NO_ASSURE = e.N_ASSURE and b.RANG_AD = e.RANG_AD "
                + "where e.DATE_FACTURE BETWEEN '" + escapeSql(startDate) + "' AND '" + escapeSql(endDate) + "' "
                + "and m.CODE_DCI = '" + escapeSql(dci) + "' "
                + "group by b.NOM, b.PRENOM, e.N_ASSURE, e.RANG_AD, m.NOM_COMMERCIAL, m.DOSAGE,m.CONDITIONNEMENT "
                + "order by b.NOM, b.PRENOM) "
                + "group by NOM, PRENOM, N_ASSURE, RANG_AD "
                + "order by sum_qte desc";

        return select;
    }

    /**
     * Runs on the OkHttp callback thread and converts the rows there. It then attaches the
     * adapter, appends the rows and sets the count on the UI thread. Calling it twice appends
     * duplicates, because add does not clear.
     */
    private void handleBeneficiareList(JSONArray jsonArray) throws JSONException {
        List<ContentValues> list = MyUtils.jsonArrayToList(jsonArray);

        runOnUiThread(() -> {
            mRecyclerView.setAdapter(mBeneficiareListAdapter);
            mBeneficiareListAdapter.add(list);

            // Example: 3 rows show '3 bénéficiaires', while 0 or 1 row shows an empty string.
            String fuextText = list.size() > 1 ? list.size() + " bénéficiaires" : "";
            mNumberDeFactuesTextView.setText(fuextText);
        });
    }

    /**
     * Renders each beneficiary as a name and an insurance number with rank. When list columns are
     * present, it also shows one block per product.
     */
    private class BeneficiareListAdapter extends RecyclerView.Adapter<BeneficiareListAdapter.MyViewHolder> {

        private List<ContentValues> mDataset = new ArrayList<>();

        public BeneficiareListAdapter() {
        }

        public void clear() {
            mDataset.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_consommation_medicament_beneficiare, viewGroup, false);
            return new MyViewHolder(view);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView nAssureText;
            public TextView fullnameText;
            public TextView medicamentConsumeText;

            public MyViewHolder(View itemView) {
                super(itemView);

                nAssureText = itemView.findViewById(R.id.nAssureText);
                fullnameText = itemView.findViewById(R.id.fullnameText);
                medicamentConsumeText = itemView.findViewById(R.id.medicamentConsumeText);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
            // Keys are looked up in upper case, including the aliases that the SQL writes in lower
            // case.
            ContentValues serArray = mDataset.get(i);

            String nom = serArray.getAsString("NOM");
            String prenom = serArray.getAsString("PRENOM");
            String nAssure = serArray.getAsString("N_ASSURE");
            String rangAD = serArray.getAsString("RANG_AD");

            String listQte = serArray.getAsString("LIST_QTE");
            String listNomCommercial = serArray.getAsString("LIST_NOM_COMMERCIAL");
            String listDosage = serArray.getAsString("LIST_DOSAGE");
            String listConditionnement = serArray.getAsString("LIST_CONDITIONNEMENT");

            // Splitting on '##' rebuilds the per-product lists, and index k of each array is read
            // as the same product. Example: LIST_QTE '3##5' with names 'A##B' gives 'A (3 unité)',
            // then its dosage and conditionnement, a dashed separator, and then 'B (5 unité)' with
            // its line.
            if (listQte != null) {
                String[] qteArray = listQte.split("##");
                String[] nomCommercialArray = listNomCommercial.split("##");
                // Only the dosage list is null-checked; when it is absent, a blank stands in for
                // the first dosage.
                String[] dosageArray = listDosage != null ? listDosage.split("##") : new String[0];
                String[] conditionnementArray = listConditionnement.split("##");

                StringBuilder builderDrugInfos = new StringBuilder(nomCommercialArray[0]);
                builderDrugInfos.append(" (").append(qteArray[0]).append(" unité)\n");
                builderDrugInfos.append(dosageArray.length > 0 ? dosageArray[0] : " ").append(" ").append(conditionnementArray[0]);

                for (int k = 1; k < qteArray.length; k++) {
                    builderDrugInfos.append("\n-----------------\n");
                    builderDrugInfos.append(nomCommercialArray[k]);
                    builderDrugInfos.append(" (");
                    builderDrugInfos.append(qteArray[k]);
                    builderDrugInfos.append(" unité)\n");
                    builderDrugInfos.append(dosageArray[k]);
                    builderDrugInfos.append(" ");
                    builderDrugInfos.append(conditionnementArray[k]);
                }

                myViewHolder.medicamentConsumeText.setText(builderDrugInfos.toString());
            }

            myViewHolder.fullnameText.setText(MyUtils.buitifyName(nom) + " " + MyUtils.buitifyName(prenom));
            // Joins the insurance number and rank with '-'; for example N_ASSURE 123 and RANG_AD 2
            // show '123-2'.
            myViewHolder.nAssureText.setText(nAssure + "-" + rangAD);
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        /**
         * Appends rather than replaces, then refreshes every row.
         */
        public void add(List<ContentValues> beneficiares) {
            mDataset.addAll(beneficiares);
            notifyDataSetChanged();
        }
    }
}
