/*
 * Shows one DCI passed in through the intent and lists the commercial medicines that share its
 * code. onCreate reads the name, code and dosage extras, fills the header views, attaches an empty
 * adapter and starts getGeneriqueMedicament. That method builds a SQL query and sends it through
 * HttpHelper and OkHttp. The reply arrives on a background thread, where handleGeneriqueMedicament
 * converts the first JSON result set into rows. It then hands those rows to the adapter on the UI
 * thread, and onBindViewHolder formats each one.
 */
package com.evrevan.app.MedicamentsEtTarifDeReference;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.HttpHelper;
import com.evrevan.app.MyUtils;
import com.evrevan.app.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class MedicamentsDetailsActivity extends AppCompatActivity {
    private String mNomDci;
    private String mCodeDci;
    private String mDoz;

    private NomCommecialMedicamentListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    TextView nomCommercialLable;
    View mGeneriqueListProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicaments_details);

        // Any extra the caller omitted is null; setText(null) then shows empty text. The DCI code
        // is used twice: for the type label and as the query filter.
        mNomDci = getIntent().getStringExtra("extra_nom_dci");
        mCodeDci = getIntent().getStringExtra("code_dci_extra");
        mDoz = getIntent().getStringExtra("extra_doz");

        setTitle("Médicaments");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nomCommercialLable = findViewById(R.id.nomCommercialLable);
        mGeneriqueListProgressBar = findViewById(R.id.generiqueListProgressBar);

        ((TextView) findViewById(R.id.nomDCIText)).setText(mNomDci);
        ((TextView) findViewById(R.id.dosageText)).setText(mDoz);

        ((TextView) findViewById(R.id.typeText)).setText(MyUtils.getTypeOfDci(mCodeDci));

        mRecyclerView = (RecyclerView) findViewById(R.id.generiqueMedicamentRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new NomCommecialMedicamentListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The list starts empty, and rows arrive asynchronously while the progress bar is shown.
        getGeneriqueMedicament();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button, returning to whichever screen
        // started this one.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void getGeneriqueMedicament() {
        // Each column expression depends on MyUtils.canUseListAggrigatorAndReplace. When it is
        // true, the value passes through a chain of REPLACE calls that substitute specific
        // characters before trimming; otherwise it is only trimmed. Both variants alias the result
        // to the same column name, so onBindViewHolder reads NOM_COMMERCIAL, DOSAGE and
        // CONDITIONNEMENT the same way either way.
        String dosageStr = MyUtils.canUseListAggrigatorAndReplace(this) ? "TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(m.DOSAGE,'؟L؟MENT','ELEMENT'),'F؟E','FEE'),' MG','MG'),'¿G','MG'),'؟G','MG'),' ؟ ',' '),'؟',''),' MG','MG')) as DOSAGE" : "TRIM (m.DOSAGE) as DOSAGE";
        String nomCommercialStr = MyUtils.canUseListAggrigatorAndReplace(this) ? "TRIM(REPLACE(REPLACE(REPLACE(M.NOM_COMMERCIAL,'¿','E'),'؟','E'),'?','E')) as NOM_COMMERCIAL" : "TRIM(M.NOM_COMMERCIAL) as NOM_COMMERCIAL";
        String conditionnemmentStr = MyUtils.canUseListAggrigatorAndReplace(this) ? "TRIM(REPLACE(REPLACE(REPLACE(M.CONDITIONNEMENT,'¿','E'),'؟','E'),'?','E')) as CONDITIONNEMENT" : "TRIM(M.CONDITIONNEMENT) as CONDITIONNEMENT";
        // escape quotes so the code can't break out of the SQL literal
        String codeDci = mCodeDci == null ? null : mCodeDci.replace("'", "''");
        // The left join keeps medicines whose FORME has no matching Forme row, and their
        // LIBELLE_COURT comes back null. Only rows whose CODE_DCI equals the intent's code are
        // returned.
        String sql = "SELECT " + nomCommercialStr + "," + dosageStr + "," + conditionnemmentStr
                + ",f.LIBELLE_COURT,m.TARIF_DE_REFERENCE,m.OBSERVATION,m.PAYS,m.CODE_DCI, m.GENERIC"
                + " from MEDICAMENT m left join Forme f on f.FORME = m.FORME" + " where M.CODE_DCI = '" + codeDci + "'";
        mGeneriqueListProgressBar.setVisibility(View.VISIBLE);
        // Callbacks run on an OkHttp background thread, so every view change inside them is posted
        // through runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(this, null, sql), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    mGeneriqueListProgressBar.setVisibility(View.GONE);
                    Toast.makeText(MedicamentsDetailsActivity.this, "Erreur de connexion", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Only a successful response with a body is parsed. OkHttp's body can be consumed
                // once, so its text is kept in resStr.
                if (response.isSuccessful() && response.body() != null) {
                    String resStr = response.body().string();
                    try {
                        JSONArray responArray = new JSONArray(resStr);
                        // The reply is a JSON array of result sets, and only the first, holding
                        // this query's rows, is used. A malformed reply or empty outer array
                        // raises JSONException, which is only logged, and the list is left
                        // unchanged.
                        final JSONArray responArray0 = responArray.getJSONArray(0);
                        handleGeneriqueMedicament(responArray0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void handleGeneriqueMedicament(JSONArray array) throws JSONException {
        // Conversion runs on the network thread and only the view updates are posted to the UI
        // thread. The label counts the rows received, so 4 rows give "4 Produits".
        List<ContentValues> list = MyUtils.jsonArrayToList(array);
        super.runOnUiThread(() -> {
            nomCommercialLable.setText(list.size() + " Produits");
            mGeneriqueListProgressBar.setVisibility(View.GONE);
            mAdapter.add(list);
        });
    }


    //******************** Nom Commercial Medicament Adapter ***************************************
    private class NomCommecialMedicamentListAdapter extends RecyclerView.Adapter<NomCommecialMedicamentListAdapter.MyViewHolder> {

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView nomMedicText;
            public TextView secondTitleText;
            public TextView observationMedicText;
            public TextView typeMedicText;
            public TextView majorationTextView;
            Button expandObservationBtn;
            public TextView tarifRefTextView;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                nomMedicText = itemView.findViewById(R.id.nomMedicText);
                secondTitleText = itemView.findViewById(R.id.secondTitleText);
                observationMedicText = itemView.findViewById(R.id.observationTextView);
                typeMedicText = itemView.findViewById(R.id.textView82);
                majorationTextView = itemView.findViewById(R.id.majorationTextView);
                expandObservationBtn = itemView.findViewById(R.id.expand_btn);
                tarifRefTextView = itemView.findViewById(R.id.tarif_textView);
            }
        }

        /**
         * Rows in display order. add appends and clear empties, each followed by a full refresh,
         * so two add calls with the same rows would list them twice.
         */
        private List<ContentValues> mDataset;

        public NomCommecialMedicamentListAdapter() {
            mDataset = new ArrayList<>();
        }

        public void add(List<ContentValues> list) {
            mDataset.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            mDataset.clear();
            notifyDataSetChanged();
        }

        // Create new views (invoked by the layout manager)
        @Override
        public NomCommecialMedicamentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_medicament_nom_commercial, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(itemView);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(NomCommecialMedicamentListAdapter.MyViewHolder holder, int position) {
            // Keys are the column aliases from the query in getGeneriqueMedicament.
            ContentValues current = mDataset.get(position);
            String nomCommercial = current.getAsString("NOM_COMMERCIAL");
            String conditionnement = current.getAsString("CONDITIONNEMENT");
            String dosage = current.getAsString("DOSAGE");
            String libelleCourt = current.getAsString("LIBELLE_COURT");
            String generic = current.getAsString("GENERIC");
            double tarif = current.getAsDouble("TARIF_DE_REFERENCE");
            // PAYS stays 0 when getAsInteger yields null or the unboxing fails, which keeps the
            // majoration label hidden.
            int pays = 0;
            try {
                pays = current.getAsInteger("PAYS");
            } catch (Exception e) {
            }
            String observation = current.getAsString("OBSERVATION");

            holder.nomMedicText.setText(nomCommercial);

            // The three values are joined with single spaces, so dosage "10MG", form "A" and
            // conditionnement "B" give "10MG A B".
            String secondTitleStr = dosage + " " + libelleCourt + " " + conditionnement;
            holder.secondTitleText.setText(secondTitleStr);

            holder.observationMedicText.setText(observation);

            // A null GENERIC or exactly "G" shows Générique; any other value, such as "P", shows
            // Princeps.
            holder.typeMedicText.setText(generic == null || generic.equals("G") ? "Générique" : "Princeps");

            holder.tarifRefTextView.setText(MyUtils.currencyFormat(tarif));

            // The majoration label is visible only when PAYS is exactly 213.
            holder.majorationTextView.setVisibility(pays == 213 ? View.VISIBLE : View.GONE);


            // The button is shown only for rows with an observation. Each click flips the
            // observation text between GONE and VISIBLE, then picks the end drawable from the new
            // state: ic_expand when hidden, ic_collaps when shown. Holders are reused, so the
            // listener is replaced on every bind.
            holder.expandObservationBtn.setVisibility(observation == null ? View.GONE : View.VISIBLE);
            holder.expandObservationBtn.setOnClickListener(v -> {
                holder.observationMedicText.setVisibility(holder.observationMedicText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                holder.expandObservationBtn.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        AppCompatResources.getDrawable(holder.itemView.getContext(), holder.observationMedicText.getVisibility() == View.GONE ? R.drawable.ic_expand : R.drawable.ic_collaps),
                        null);
            });
        }


        @Override
        public int getItemCount() {
            return mDataset.size();
        }
    }
}
