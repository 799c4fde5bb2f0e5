/*
 * Shows consumption totals for one medicine over a date range, all taken from the launching
 * intent's extras, and lets the user open the beneficiary or invoice breakdown. When no commercial
 * name is passed, the screen acts as a DCI view. In that case onCreate calls
 * getGeneriqueMedicament, which sends an SQL query through HttpHelper and OkHttp.
 * handleGeneriqueMedicament then turns the reply's first inner array into ContentValues rows and
 * appends them to the static adapter on the UI thread. The date range and codes held in fields are
 * shared by the query and by the two navigation methods, which forward them as extras.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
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

public class ConsommationDetailsActivity extends AppCompatActivity {

    private String mNomDci;
    private String mNomCommercial;
    private String mCodeDci;
    private String mNEnregistrement;
    private String mDoz;

    private String mStartDate;
    private String mEndDate;

    private GeneriqueMedicamentAdapter mAdapter;

    TextView generiqueMedicamentText;
    View mGeneriqueListProgressBar;
    private RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consommation_details);

        mNomDci = getIntent().getStringExtra("extra_nom_dci");
        mNomCommercial = getIntent().getStringExtra("extra_nom_commercial");
        mCodeDci = getIntent().getStringExtra("code_dci_extra");
        mDoz = getIntent().getStringExtra("extra_doz");
        mNEnregistrement = getIntent().getStringExtra("n_enregistrement_extra");

        // Missing numeric extras default to 0 and 0.0, so the screen shows '0 Unités' and zero
        // amounts.
        int quant = getIntent().getIntExtra("extra_quant", 0);
        double montTotal = getIntent().getDoubleExtra("extra_mont_total", 0.0);
        double montMajoration = getIntent().getDoubleExtra("extra_majoration", 0.0);

        mStartDate = getIntent().getStringExtra("start_date_extra");
        mEndDate = getIntent().getStringExtra("end_date_extra");

        // The commercial name takes precedence over the DCI name for the heading. The app bar
        // shows the date range instead, with each '.' turned into '-'.
        String appbBarTitle = mNomCommercial == null ? mNomDci : mNomCommercial;
        String dateTitle = mStartDate.replace(".", "-") + " | " + mEndDate.replace(".", "-");
        setTitle(dateTitle);

        View generiqueLable = findViewById(R.id.generiqueLable);
        TextView nomMedicamentSecondaryText = findViewById(R.id.nomMedicamentSecondaryText);
        mGeneriqueListProgressBar = findViewById(R.id.generiqueListProgressBar);

        TextView nomMedicamentText = findViewById(R.id.nomMedicamentText);
        nomMedicamentText.setText(appbBarTitle);

        TextView quantText = findViewById(R.id.quantText);
        quantText.setText(quant + " Unités");

        TextView montTotalText = findViewById(R.id.montantTotalText);
        montTotalText.setText(MyUtils.currencyFormat(montTotal));

        TextView montMajorationText = findViewById(R.id.montanMajorationText);
        montMajorationText.setText(MyUtils.currencyFormat(montMajoration));

        Group majorationGroup = findViewById(R.id.majorationGroup);
        // INVISIBLE hides the majoration amounts for any role other than PHARMACIEN while keeping
        // their layout space.
        if (MyUtils.getUserRole(this) != MyUtils.Role.PHARMACIEN) {
            majorationGroup.setVisibility(View.INVISIBLE);
        }

        mRecyclerView = findViewById(R.id.generiqueMedicamentRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GeneriqueMedicamentAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // A null commercial name selects the DCI view, which shows the generic label and fetches
        // every presentation sharing the DCI code. Otherwise the dosage from the extras is shown
        // under the name and no request is made.
        if (mNomCommercial == null) {
            generiqueLable.setVisibility(View.VISIBLE);
            nomMedicamentSecondaryText.setVisibility(View.GONE);
            getGeneriqueMedicament();
        } else {
            nomMedicamentSecondaryText.setVisibility(View.VISIBLE);
            nomMedicamentSecondaryText.setText(mDoz);
        }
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
     * Groups invoice lines in the date range by commercial name, dosage and conditionnement for
     * mCodeDci. It sums QUANT, trimmed and cast to integer, as qte, and MONT as total. All values
     * are embedded as single-quote-escaped literals.
     */
    private void getGeneriqueMedicament() {
        String select = "select m.NOM_COMMERCIAL, m.DOSAGE, m.CONDITIONNEMENT,"
                + " sum(cast(trim(df.QUANT) as INTEGER)) as qte, sum(df.MONT) as total"
                + " from ENTETEFACT e inner join DETAIL_FACT df on e.N_FACTURE = df.N_FACTURE"
                + " inner join MEDICAMENT m on df.N_ENREGISTREMENT = m.N_ENREGISTREMENT"
                + " WHERE E.DATE_FACTURE BETWEEN '" + escapeSql(mStartDate) + "' AND '" + escapeSql(mEndDate) + "'"
                + " and m.CODE_DCI = '" + escapeSql(mCodeDci) + "'"
                + " group by m.NOM_COMMERCIAL, m.DOSAGE, m.CONDITIONNEMENT";

        // Shown before the request and hidden when a parsed result reaches
        // handleGeneriqueMedicament or when the request fails.
        mGeneriqueListProgressBar.setVisibility(View.VISIBLE);
        Call call = HttpHelper.call(this, null, select);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Hides the list spinner and reports the connection error on the UI thread, since
                // OkHttp calls back on a worker thread.
                runOnUiThread(() -> {
                    mGeneriqueListProgressBar.setVisibility(View.GONE);
                    Toast.makeText(ConsommationDetailsActivity.this,
                            "Erreur de connexion", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The reply's first element is the array of rows; a malformed body is only
                        // printed.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        handleGeneriqueMedicament(jsonArray.getJSONArray(0));
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Converts the rows off the UI thread, then hides the spinner and appends them. Repeated calls
     * append duplicates, because add never clears.
     */
    private void handleGeneriqueMedicament(JSONArray jsonArray) throws JSONException {
        List<ContentValues> values = MyUtils.jsonArrayToList(jsonArray);
        super.runOnUiThread(() -> {
            mGeneriqueListProgressBar.setVisibility(View.GONE);
            mAdapter.add(values);
        });
    }

    /**
     * Passes both the DCI code and the registration number. The beneficiary screen uses the DCI
     * code whenever it is non-null, so the registration number matters only when mCodeDci is null.
     * The title extra is always the DCI name.
     */
    public void goToBeneficiaire(View view) {
        Intent intent = new Intent(getBaseContext(), ConsommationBeneficiareActivity.class);

        intent.putExtra("code_dci_extra", mCodeDci);
        intent.putExtra("n_enregistrement_extra", mNEnregistrement);

        String generiqueActivityTitle = mNomDci;
        intent.putExtra("beneficiare_activity_title_extra", generiqueActivityTitle);
        intent.putExtra("start_date_extra", mStartDate);
        intent.putExtra("end_date_extra", mEndDate);

        startActivity(intent);
    }

    /**
     * Sends the same five extras under the same keys as goToBeneficiaire, but to
     * ConsommationFacturesActivity.
     */
    public void goToFactures(View view) {
        Intent intent = new Intent(getBaseContext(), ConsommationFacturesActivity.class);

        intent.putExtra("code_dci_extra", mCodeDci);
        intent.putExtra("n_enregistrement_extra", mNEnregistrement);

        String generiqueActivityTitle = mNomDci;
        intent.putExtra("beneficiare_activity_title_extra", generiqueActivityTitle);
        intent.putExtra("start_date_extra", mStartDate);
        intent.putExtra("end_date_extra", mEndDate);

        startActivity(intent);
    }

    /**
     * Static, so it holds no reference to the activity. Rows arrive only through add and are
     * appended to the existing ones.
     */
    public static class GeneriqueMedicamentAdapter
            extends RecyclerView.Adapter<GeneriqueMedicamentAdapter.ViewHolder> {

        private List<ContentValues> values = new ArrayList<>();

        public void add(List<ContentValues> newValues) {
            values.addAll(newValues);
            notifyDataSetChanged();
        }

        public void clear() {
            values.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_consommation, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ContentValues medicament = values.get(position);
            String nomMedic = values.get(position).getAsString("NOM_COMMERCIAL");
            String dose = values.get(position).getAsString("DOSAGE");
            String conditionnement = values.get(position).getAsString("CONDITIONNEMENT");
            // QTE and TOTAL come from the qte and total aliases, looked up in upper case. The
            // quantity is shown as a plain integer and the amount through currencyFormatWithoutDA.
            int qteMedic = medicament.getAsInteger("QTE");
            double totalMedic = medicament.getAsDouble("TOTAL");

            holder.nomMedicText.setText(nomMedic);
            // Shows dosage and conditionnement on one line, joined by a single space.
            holder.secondTitleText.setText(dose + " " + conditionnement);
            holder.montTotalMedic.setText(MyUtils.currencyFormatWithoutDA(totalMedic));
            holder.contMedicTotal.setText(Integer.toString(qteMedic));
        }

        @Override
        public int getItemCount() {
            return values.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public TextView nomMedicText;
            public TextView secondTitleText;
            public TextView montTotalMedic;
            public TextView contMedicTotal;

            public ViewHolder(View itemView) {
                super(itemView);

                nomMedicText = itemView.findViewById(R.id.nomMedicText);
                secondTitleText = itemView.findViewById(R.id.secondTitleText);
                montTotalMedic = itemView.findViewById(R.id.montTotalMedic);
                contMedicTotal = itemView.findViewById(R.id.contMedicTotal);
            }
        }
    }
}
