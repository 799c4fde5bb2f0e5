/*
 * Shows a detail screen for one selected group: its header figures come straight from the
 * launching intent, and its product list comes from a server query. onCreate fills the header and
 * wires the list, then getProducts builds one of two aggregate SQL statements from the intent's
 * code, dates and type. It sends the statement asynchronously through HttpHelper. The response's
 * first JSON array is converted to ContentValues rows and appended to ProductsAdapter on the UI
 * thread. The progress bar and adapter must exist before getProducts runs, because both callbacks
 * touch them.
 */
package com.evrevan.app;

import android.content.ContentValues;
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

public class LaboDetailActivity extends AppCompatActivity {

   private RecyclerView mRecyclerView;
   private ProductsAdapter mAdapter;
   View mProductListProgressBar;
   /**
    * Set once in onCreate from intent extras and read later by getProducts; both dates must be
    * non-null because the title is built by calling replace on them.
    */
   private String mLaboName, mStartDate, mEndDate, mCode;
   /**
    * Chooses which of the two query shapes getProducts builds.
    */
   private LaboFragment.TypeOf mTypeOf;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_labo_detail);

      // A missing "extra_type_of" extra makes valueOf receive null and throw, so every launcher
      // must supply one of the TypeOf constant names.
      mCode = getIntent().getStringExtra("extra_labo_code");
      mLaboName = getIntent().getStringExtra("extra_labo_name");
      String quant = getIntent().getStringExtra("extra_quant");
      // The amount extras default to 0 when absent, so the header then shows a formatted zero.
      double montTotal = getIntent().getDoubleExtra("extra_mont_total", 0);
      double majoration = getIntent().getDoubleExtra("extra_majoration", 0);
      mStartDate = getIntent().getStringExtra("start_date_extra");
      mEndDate = getIntent().getStringExtra("end_date_extra");
      mTypeOf = LaboFragment.TypeOf.valueOf(getIntent().getStringExtra("extra_type_of"));

      // Each dot in the two dates becomes a hyphen, and the dates are joined with " | " for the
      // title.
      setTitle(mStartDate.replace(".","-") + " | " + mEndDate.replace(".","-"));


      ((TextView) findViewById(R.id.nomMedicamentText)).setText(mLaboName);
      ((TextView) findViewById(R.id.quantText)).setText(quant + " Produits");
      ((TextView) findViewById(R.id.montantTotalText)).setText(MyUtils.currencyFormat(montTotal));
      ((TextView) findViewById(R.id.montanMajorationText)).setText(MyUtils.currencyFormat(majoration));

      Group majorationGroup = findViewById(R.id.majorationGroup);
      // The majoration figures are only meant for the PHARMACIEN role; INVISIBLE keeps their
      // layout space, so the rest of the screen does not shift.
      if(MyUtils.getUserRole(LaboDetailActivity.this) != MyUtils.Role.PHARMACIEN)
         majorationGroup.setVisibility(View.INVISIBLE);

      mRecyclerView = findViewById(R.id.produitRecyclerView);
      mRecyclerView.setNestedScrollingEnabled(false);
      final LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(LaboDetailActivity.this);
      mRecyclerView.setLayoutManager(horizontalLayoutManager);
      mAdapter = new ProductsAdapter();
      mRecyclerView.setAdapter(mAdapter);

      // This lookup must come before getProducts, which shows the bar immediately.
      mProductListProgressBar = findViewById(R.id.productsListProgressBar);

      getProducts();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home/up button simply closes this screen instead of navigating to a parent.
      if(item.getItemId() == android.R.id.home) {
         finish();
         return true;
      }

      return super.onOptionsItemSelected(item);
   }

   // Doubles single quotes so a value cannot break out of its SQL string literal
   private static String sqlEscape(String value) {
      return value.replace("'", "''");
   }

   /**
    * Builds a per-product query that totals quantity and amount over invoices dated between
    * mStartDate and mEndDate, then fetches it asynchronously.
    */
   private void getProducts() {
      StringBuilder sqlStatement = new StringBuilder();
      // The LABO shape also groups by NOM_DCI and filters on the first three characters of
      // CODE_MEDIC, except that code "999" filters on CODE_DCI instead.
      if(mTypeOf == LaboFragment.TypeOf.LABO) {
         // QUANT is trimmed and cast before summing, so quantities stored as padded text still add
         // up; the qte and total aliases are what the adapter later reads as QTE and TOTAL.
         sqlStatement.append("select m.NOM_COMMERCIAL, m.NOM_DCI, m.DOSAGE, m.CONDITIONNEMENT, sum(cast(trim(df.QUANT) as INTEGER)) as qte, sum(df.MONT) as total from ENTETEFACT e inner join DETAIL_FACT df on e.N_FACTURE = df.N_FACTURE inner join MEDICAMENT m on df.N_ENREGISTREMENT = m.N_ENREGISTREMENT ")
                 .append("WHERE E.DATE_FACTURE BETWEEN '").append(sqlEscape(mStartDate)).append("' AND '").append(sqlEscape(mEndDate)).append("' and ");
         if(mCode.equalsIgnoreCase("999"))
            sqlStatement.append("(LEFT(m.CODE_DCI,3) = '26A' OR LEFT(m.CODE_DCI,3) = '26A')");
         else
            sqlStatement.append("(LEFT(m.CODE_MEDIC,3) = '").append(sqlEscape(mCode)).append("') AND (LEFT(m.CODE_DCI,3) <> '26A' AND LEFT(m.CODE_DCI,3) <> '26A')");
         sqlStatement.append(" group by m.NOM_COMMERCIAL, m.NOM_DCI, m.DOSAGE, m.CONDITIONNEMENT");

      }
      else {
         // This shape filters on the first two characters of CODE_DCI; code "99" selects the 99
         // and 26 prefixes, and any other code excludes both of them.
         sqlStatement.append("select m.NOM_COMMERCIAL, m.DOSAGE, m.CONDITIONNEMENT, sum(cast(trim(df.QUANT) as INTEGER)) as qte, sum(df.MONT) as total from ENTETEFACT e inner join DETAIL_FACT df on e.N_FACTURE = df.N_FACTURE inner join MEDICAMENT m on df.N_ENREGISTREMENT = m.N_ENREGISTREMENT ")
                 .append("WHERE E.DATE_FACTURE BETWEEN '").append(sqlEscape(mStartDate)).append("' AND '").append(sqlEscape(mEndDate)).append("' and ");
         if(mCode.equalsIgnoreCase("99"))
            sqlStatement.append("(LEFT(m.CODE_DCI,2) = '99' OR LEFT(m.CODE_DCI,2) = '26')");
         else
            sqlStatement.append("LEFT(m.CODE_DCI,2) = '").append(sqlEscape(mCode)).append("' AND (LEFT(m.CODE_DCI,2) <> '99' AND LEFT(m.CODE_DCI,2) <> '26')");
         sqlStatement.append(" group by m.NOM_COMMERCIAL, m.DOSAGE, m.CONDITIONNEMENT");
      }

      // Shown before the request starts; it is hidden again either in onFailure or in
      // handleProducts.
      mProductListProgressBar.setVisibility(View.VISIBLE);
      Call sqlQuery = HttpHelper.call(LaboDetailActivity.this, null, sqlStatement.toString());
      // The callbacks run off the main thread, which is why every view change below is posted with
      // runOnUiThread.
      FirebasePerfOkHttpClient.enqueue(sqlQuery, new Callback() {
         @Override
         public void onFailure(@NonNull Call call, @NonNull IOException e) {
            runOnUiThread(() -> {
               mProductListProgressBar.setVisibility(View.GONE);
               Toast.makeText(LaboDetailActivity.this, "Erreur de connexion", Toast.LENGTH_SHORT).show();
            });
         }

         @Override
         public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // Only a successful response with a body is parsed.
            if (response.isSuccessful() && response.body() != null) {
               try {
                  JSONArray jsonArray = new JSONArray(response.body().string());
                  // The server wraps the row array inside an outer array, so only element 0 is
                  // used.
                  handleProducts(jsonArray.getJSONArray(0));
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }

      });
   }

   /**
    * The JSON conversion happens on the calling background thread; only the view updates are
    * posted to the UI thread.
    */
   private void handleProducts(JSONArray data) throws JSONException {
      List<ContentValues> values = MyUtils.jsonArrayToList(data);
      super.runOnUiThread(() -> {
         mProductListProgressBar.setVisibility(View.GONE);
         // add appends rather than replaces, so a second fetch without clear would show every row
         // twice.
         mAdapter.add(values);
      });
   }

   /**
    * Rows are inflated from row_consommation and held by
    * ConsommationDetailsActivity.GeneriqueMedicamentAdapter.ViewHolder, so that layout's view ids
    * must match this binding.
    */
   public static class ProductsAdapter extends RecyclerView.Adapter<ConsommationDetailsActivity.GeneriqueMedicamentAdapter.ViewHolder> {

      private List<ContentValues> values = new ArrayList<>();

      public ProductsAdapter() {
      }

      public void add(List<ContentValues> list) {
         values.addAll(list);
         notifyDataSetChanged();
      }

      public void clear() {
         values.clear();
         notifyDataSetChanged();
      }

      @NonNull
      @Override
      public ConsommationDetailsActivity.GeneriqueMedicamentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // create a new view
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_consommation, parent, false);
         ConsommationDetailsActivity.GeneriqueMedicamentAdapter.ViewHolder vh = new ConsommationDetailsActivity.GeneriqueMedicamentAdapter.ViewHolder(v);
         return vh;
      }

      @Override
      public void onBindViewHolder(@NonNull ConsommationDetailsActivity.GeneriqueMedicamentAdapter.ViewHolder holder, int position) {
         ContentValues medic = this.values.get(position);
         String nomMedic = this.values.get(position).getAsString("NOM_COMMERCIAL");
         String dosage = this.values.get(position).getAsString("DOSAGE");
         String cond = this.values.get(position).getAsString("CONDITIONNEMENT");
         // getAsInteger and getAsDouble return boxed values; a row missing QTE or TOTAL makes the
         // unboxing throw a NullPointerException.
         int qte = medic.getAsInteger("QTE");
         double montant = medic.getAsDouble("TOTAL");

         // The subtitle joins dosage and packaging with one space, for example "500mg" and "box"
         // give "500mg box".
         final String subMedic = dosage + " " + cond;

         holder.nomMedicText.setText(nomMedic);
         holder.secondTitleText.setText(subMedic);
         holder.montTotalMedic.setText(MyUtils.currencyFormatWithoutDA(montant));
         holder.contMedicTotal.setText(Integer.toString(qte));
      }

      @Override
      public int getItemCount() {
         // The count is zero until the first response is appended.
         return this.values.size();
      }

      public static class ViewHolder extends RecyclerView.ViewHolder {
         public TextView nomMedicText, secondTitleText, montTotalMedic, contMedicTotal;

         /**
          * The four text views are looked up once per inflated row, so binding does not repeat
          * findViewById.
          */
         public ViewHolder(View v) {
            super(v);
            nomMedicText = v.findViewById(R.id.nomMedicText);
            secondTitleText = v.findViewById(R.id.secondTitleText);
            montTotalMedic = v.findViewById(R.id.montTotalMedic);
            contMedicTotal = v.findViewById(R.id.contMedicTotal);

         }
      }
   }
}
