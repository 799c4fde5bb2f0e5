/*
 * Shows medicine consumption totals taken from invoices over a date range, as a paged list grouped
 * either per DCI code or per registration number, and ordered by total amount or by quantity.
 * onCreate sets a range of one year ending now and starts the first load. Every change of dates,
 * grouping, order or search sets mPage to 0 and calls updateMedicammentList again, while
 * chargerPlus raises mPage to fetch the next 20 rows. updateMedicammentList builds a SQL text,
 * sends it through HttpHelper and OkHttp, and the callback hands the parsed rows to handleDCIList
 * or handleMedicamentList, which append them on the UI thread to one of two adapters. Tapping or
 * long-pressing a row opens a details, beneficiary or invoice screen, passing the row's key and
 * the current range as intent extras.
 */
package com.evrevan.app;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class ConsommationActivity extends AppCompatActivity {

    private static final String TAG = "ConsommationActivity";
    private static final String START_DATE_PICKER_TAG = "startDatePicker";
    private static final String END_DATE_PICKER_TAG = "endDatePicker";
    /**
     * Intent extra keys read by ConsommationDetailsActivity, ConsommationBeneficiareActivity and
     * ConsommationFacturesActivity. A DCI row sends CODE_DCI_EXTRA and a product row sends
     * N_ENREGISTREMENT_EXTRA, and the two date extras carry the dotted day.month.year strings
     * built by getSQLformatFromCalendar.
     */
    public static final String EXTRA_NOM_DCI = "extra_nom_dci";
    public static final String CODE_DCI_EXTRA = "code_dci_extra";
    public static final String EXTRA_NOM_COMMERCIAL = "extra_nom_commercial";
    public static final String EXTRA_DOZ = "extra_doz";
    public static final String EXTRA_QUANT = "extra_quant";
    public static final String EXTRA_MONT_TOTAL = "extra_mont_total";
    public static final String EXTRA_MAJORATION = "extra_majoration";
    public static final String START_DATE_EXTRA = "start_date_extra";
    public static final String END_DATE_EXTRA = "end_date_extra";
    public static final String BENEFICIARE_ACTIVITY_TITLE_EXTRA = "beneficiare_activity_title_extra";
    public static final String N_ENREGISTREMENT_EXTRA = "n_enregistrement_extra";
    TextView mStartDateConsommatinText;
    TextView mEndDateConsommationText;
    /**
     * Bounds of the queried range. updateMedicammentList swaps the two references when start is
     * later than end and rewrites their time of day, so after a load either field may hold the
     * other's former object.
     */
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    /**
     * Chooses the grouping. DCI selects the per-CODE_DCI query and mDCIListAdapter, NOM_COMMERCIAL
     * selects the per-registration query and mMedicamentListAdapter. It is also read again when a
     * response arrives, to pick the handler.
     */
    CompteEn mCompteEn;
    /**
     * AMOUNT makes the query end with "order by mont_total desc"; any other value makes it end
     * with "order by quant desc".
     */
    OrderBy mOrderBy;
    private RecyclerView mRecyclerView;
    private boolean mCanUseListAggrigatorAndReplace;
    private ConsummationMedicamentListAdapter mMedicamentListAdapter;
    private ConsummationDCIListAdapter mDCIListAdapter;
    /**
     * Zero-based page index; each query skips 20*mPage rows. Page 0 means a fresh list, so
     * updateMedicammentList empties both adapters. After a failed first load it can drop to -1,
     * which chargerPlus brings back to 0.
     */
    private int mPage;
    private View mChargePlusButton;
    private View mFinDeListTextView;
    private View mNoResultView;
    /**
     * Progress dialog for the latest load. Each updateMedicammentList call creates a new one, and
     * both the result handlers and onLoadFailed dismiss whichever dialog this field refers to.
     */
    private AlertDialog mLoadingView;
    /**
     * Banner shown while a search is active. mSearchText being null or empty means the queries
     * carry no name filter.
     */
    private Group mSearchGroup;
    private TextView mSearchTextView;
    private String mSearchText;

    /**
     * Click handler for the load-more button. Because mPage becomes at least 1 here,
     * updateMedicammentList keeps the current rows and the new page is appended after them. After
     * a failure, onLoadFailed has already stepped mPage back, so this call asks for the failed
     * page again.
     */
    public void chargerPlus(View view){
        mPage++;
        updateMedicammentList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtils.canEnter(this, MyUtils.AccessLevel.TRAIL_AND_PAID);
        setContentView(R.layout.activity_consommation);

        mCanUseListAggrigatorAndReplace = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("canUseListAggrigatorPref", false);

        setTitle(R.string.consommation_medicament);

        mStartDateConsommatinText = findViewById(R.id.start_date_consommation_text);
        mEndDateConsommationText = findViewById(R.id.end_date_consommation_text);
        mEndCalendar = Calendar.getInstance();
        mStartCalendar = Calendar.getInstance();
        // Default range: the start is one year before the current moment, and the end is the
        // current moment.
        mStartCalendar.add(Calendar.YEAR, -1);
        mStartCalendar.getTime();
        assinCalendarToTextView(mStartDateConsommatinText, mStartCalendar);
        assinCalendarToTextView(mEndDateConsommationText, mEndCalendar);
        // Each date label opens a picker seeded with its own calendar. Picking a date reloads the
        // list from page 0.
        mStartDateConsommatinText.setOnClickListener(v -> showDatePickerDialog("startDatePicker", mStartCalendar));
        mEndDateConsommationText.setOnClickListener(v -> showDatePickerDialog("endDatePicker", mEndCalendar));

        mRecyclerView = findViewById(R.id.consommationMedicamentRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Initial view: grouped per DCI and ordered by total amount.
        mCompteEn = CompteEn.DCI;
        mOrderBy = OrderBy.AMOUNT;

        mNoResultView = findViewById(R.id.onResultView);
        mMedicamentListAdapter = new ConsummationMedicamentListAdapter();
        mDCIListAdapter = new ConsummationDCIListAdapter();
        mChargePlusButton = findViewById(R.id.chargePlusButton);
        mFinDeListTextView = findViewById(R.id.finDeListTextView);
        mPage = 0;
        // This first load reads mSearchText as null, so it uses an unfiltered query. The search
        // views looked up just below are not touched by the load itself.
        updateMedicammentList();
        mSearchTextView = findViewById(R.id.filterTextt);
        mSearchGroup = findViewById(R.id.searchGroup);
    }

    /**
     * type picks which field the chosen date is written into, comparing without regard to case
     * against the two picker tags. The dialog opens on the calendar's year, month and day.
     * Calendar and DatePickerDialog both count months from 0, so the month passes through
     * unchanged. Only year, month and day are set here; the time of day is set later by
     * updateMedicammentList.
     */
    private void showDatePickerDialog(final String type, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            if (type.equalsIgnoreCase(START_DATE_PICKER_TAG)) {
                mStartCalendar.set(Calendar.YEAR, year1);
                mStartCalendar.set(Calendar.MONTH, monthOfYear);
                mStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                assinCalendarToTextView(mStartDateConsommatinText, mStartCalendar);
            } else if (type.equalsIgnoreCase(END_DATE_PICKER_TAG)) {
                mEndCalendar.set(Calendar.YEAR, year1);
                mEndCalendar.set(Calendar.MONTH, monthOfYear);
                mEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                assinCalendarToTextView(mEndDateConsommationText, mEndCalendar);
            }
            // Any date change restarts at page 0, which clears the rows fetched for the old range.
            mPage = 0;
            updateMedicammentList();
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Builds the query for the current grouping, order, range, search text and page, then sends it
     * without blocking. The result arrives on an OkHttp background thread and is routed according
     * to mCompteEn as it stands at that moment.
     */
    private void updateMedicammentList() {
        // Starting from page 0 hides the end-of-list label, shows the load-more button and empties
        // both adapters, so rows from another grouping or range never mix with the new ones.
        if (mPage == 0) {
            mFinDeListTextView.setVisibility(View.INVISIBLE);
            mChargePlusButton.setVisibility(View.VISIBLE);
            mMedicamentListAdapter.clear();
            mDCIListAdapter.clear();
        }
        mLoadingView = MyUtils.createEasyProgressBar(this, "Chargement ...");
        mLoadingView.show();
        String orderBy;
        if (mOrderBy == OrderBy.AMOUNT) {
            orderBy = "order by mont_total desc";
        } else {
            orderBy = "order by quant desc";
        }
        // When start is later than end, the two calendars are swapped so that BETWEEN always
        // receives the earlier bound first.
        if (mStartCalendar.after(mEndCalendar)) {
            Calendar temp = mStartCalendar;
            mStartCalendar = mEndCalendar;
            mEndCalendar = temp;
        }
        // Sets the start to midnight and the end to 23:59:59, so both bounds cover whole days.
        // Only the day part reaches the SQL, through getSQLformatFromCalendar.
        mStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mStartCalendar.set(Calendar.MINUTE, 0);
        mStartCalendar.set(Calendar.SECOND, 0);
        mStartCalendar.set(Calendar.MILLISECOND, 0);
        mEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mEndCalendar.set(Calendar.MINUTE, 59);
        mEndCalendar.set(Calendar.SECOND, 59);

        String fieldNomDci;
        // When MyUtils.canUseListAggrigatorAndReplace returns true, each text column is wrapped in
        // nested REPLACE calls that substitute the listed characters and spellings before TRIM;
        // otherwise the column is only trimmed. The five field expressions below all follow this
        // same switch.
        if (MyUtils.canUseListAggrigatorAndReplace(this)){
            fieldNomDci = "TRIM(REPLACE(REPLACE(REPLACE(M.NOM_DCI,'¿','E'),'؟','E'),'?','E')) as NOM_DCI";
        }else{
            fieldNomDci = "TRIM(M.NOM_DCI) as NOM_DCI";
        }
        String fieldDozDci;
        if (MyUtils.canUseListAggrigatorAndReplace(this)){
            fieldDozDci = "TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(m.DOSAGE,'؟L؟MENT','ELEMENT'),'F؟E','FEE'),' MG','MG'),'¿G','MG'),'؟G','MG'),' ؟ ',' '),'؟',''),' MG','MG')) as DOSAGE";
        }else{
            fieldDozDci = "TRIM (m.DOSAGE) as DOSAGE";
        }
        String fieldNomCommercial;
        if (MyUtils.canUseListAggrigatorAndReplace(this)){
            fieldNomCommercial = "TRIM(REPLACE(REPLACE(REPLACE(M.NOM_COMMERCIAL,'¿','E'),'؟','E'),'?','E')) as NOM_COMMERCIAL";
        }else{
            fieldNomCommercial = "TRIM(M.NOM_COMMERCIAL) as NOM_COMMERCIAL";
        }
        String fieldDoz;
        if (MyUtils.canUseListAggrigatorAndReplace(this)){
            // iif returns a single space when M.DOSAGE is null. The product row's subtitle
            // concatenates DOSAGE as a string, so a null would otherwise appear as the word
            // "null".
            fieldDoz = "iif(M.DOSAGE is null, ' ', TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(M.DOSAGE,'؟L؟MENT','ELEMENT'),'F؟E','FEE'),' MG','MG'),'¿G','MG'),'؟G','MG'),' ؟ ',' '),'؟',''),' MG','MG'))) as DOSAGE";
        }else{
            fieldDoz = "iif(M.DOSAGE is null, ' ', TRIM(M.DOSAGE)) as DOSAGE";
        }
        String fieldConditionnement;
        if (MyUtils.canUseListAggrigatorAndReplace(this)){
            fieldConditionnement = "TRIM(REPLACE(REPLACE(REPLACE(M.CONDITIONNEMENT,'¿','E'),'؟','E'),'?','E')) as CONDITIONNEMENT";
        }else{
            fieldConditionnement = "TRIM(M.CONDITIONNEMENT) as CONDITIONNEMENT";
        }

        String query;
        // There are four query variants: with or without a name filter, each either per DCI or per
        // product.
        if (mSearchText == null || mSearchText.isEmpty()) {
            if (mCompteEn == CompteEn.DCI) {
                // The inner select sums quantity, amount and majoration per CODE_DCI, name, dosage
                // and line amount df.mont. The outer select sums those again per CODE_DCI, keeping
                // MIN of the name and MAX of the dosage as DOZ. FIRST 20 SKIP pages the result:
                // with mPage 2 it skips 40 rows and returns rows 41 to 60.
                query = "SELECT FIRST 20 SKIP (20*" + mPage + ") CODE_DCI,min(NOM_DCI) as NOM_DCI, Max (DOSAGE) as DOZ,sum(quant) as quant," +
                        "sum(medic_montant) as mont_total, sum(majoration) as majoration  from (SELECT   SUM(cast(trim(DF.QUANT) as INTEGER)) as quant, " +
                        "sum(df.mont) as medic_montant, SUM(DF.MAJ_LOCAL) as majoration,    M.CODE_DCI,"+fieldNomDci+","+fieldDozDci+"   FROM ENTETEFACT E JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE   " +
                        "JOIN MEDICAMENT M on M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT    WHERE E.DATE_FACTURE    " +
                        "BETWEEN '" + getSQLformatFromCalendar(mStartCalendar) + "' AND '" + getSQLformatFromCalendar(mEndCalendar) + "'    " +
                        "GROUP BY M.CODE_DCI,M.NOM_DCI,m.DOSAGE, df.mont) group by CODE_DCI " + orderBy;
            } else {
                // One row per registration number, with trimmed name, dosage, short form label and
                // packaging. Quantities are cast to INTEGER and summed, alongside the amount and
                // majoration totals for the range.
                query = "SELECT FIRST 20 SKIP (20*" + mPage + ")" +
                        " M.N_ENREGISTREMENT," +
                        fieldNomCommercial + "," +
                        fieldDoz + "," +
                        "TRIM(F.LIBELLE_COURT) as Form," +
                        fieldConditionnement + ",  " +
                        "SUM(cast(DF.QUANT as INTEGER)) as quant,SUM(df.mont) as mont_total," +
                        "sum(df.maj_local) as majoration " +
                        "FROM ENTETEFACT E JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE JOIN MEDICAMENT M on " +
                        "M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT JOIN FORME F ON (M.FORME = F.FORME) WHERE E.DATE_FACTURE BETWEEN " +
                        "'" +getSQLformatFromCalendar(mStartCalendar)+"'  AND " +
                        "'" + getSQLformatFromCalendar(mEndCalendar) + "' " +
                        "GROUP BY M.N_ENREGISTREMENT, NOM_COMMERCIAL,Form, M.DOSAGE,CONDITIONNEMENT " + orderBy;
            }
        } else {
            // Single quotes are doubled so the search text stays inside the SQL literal
            String searchText = mSearchText.trim().toUpperCase().replace("'", "''");
            // Same as the unfiltered DCI query, plus a LIKE on NOM_DCI with % on both sides, so
            // the text matches anywhere in the name.
            if (mCompteEn == CompteEn.DCI) {
                query = "SELECT FIRST 20 SKIP (20*" + mPage + ") CODE_DCI,min(NOM_DCI) as NOM_DCI, Max (DOSAGE) as DOZ,sum(quant) as quant," +
                        "sum(medic_montant) as mont_total, sum(majoration) as majoration  from (SELECT   SUM(cast(trim(DF.QUANT) as INTEGER)) as quant, " +
                        "sum(df.mont) as medic_montant, SUM(DF.MAJ_LOCAL) as majoration,    M.CODE_DCI, "+fieldNomDci+" ,"+fieldDozDci+"   FROM ENTETEFACT E JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE   " +
                        "JOIN MEDICAMENT M on M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT    WHERE E.DATE_FACTURE    " +
                        "BETWEEN '" + getSQLformatFromCalendar(mStartCalendar) + "' AND '" + getSQLformatFromCalendar(mEndCalendar) + "'    AND NOM_DCI like '%" + searchText +"%'   " +
                        "GROUP BY M.CODE_DCI,M.NOM_DCI,m.DOSAGE, df.mont) group by CODE_DCI " + orderBy;
            } else {
                // The product search filters on M.NOM_COMMERCIAL as stored, not on the replaced
                // and trimmed expression that is shown in the list.
                query = "SELECT FIRST 20 SKIP (20*" + mPage + ") M.N_ENREGISTREMENT," +
                        fieldNomCommercial + "," +
                        fieldDoz + "," +
                        "TRIM(F.LIBELLE_COURT) as Form," +
                        fieldConditionnement + "," +
                        "SUM(cast(DF.QUANT as INTEGER)) as quant,SUM(df.mont) as mont_total," +
                        "sum(df.maj_local) as majoration " +
                        "FROM ENTETEFACT E JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE JOIN MEDICAMENT M on " +
                        "M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT JOIN FORME F ON (M.FORME = F.FORME) WHERE E.DATE_FACTURE BETWEEN " +
                        "'" +getSQLformatFromCalendar(mStartCalendar)+"'  AND " +
                        "'" + getSQLformatFromCalendar(mEndCalendar) + "' " +
                        " AND M.NOM_COMMERCIAL like '%"+searchText+"%' "+
                        "GROUP BY M.N_ENREGISTREMENT, NOM_COMMERCIAL,Form, M.DOSAGE,CONDITIONNEMENT " + orderBy;
            }
        }
        // The page number is captured for the failure path. If the user reset mPage to 0 by
        // changing dates while page 3 was loading, a later failure of page 3 then leaves mPage
        // untouched.
        final int page = mPage;
        // FirebasePerfOkHttpClient.enqueue wraps OkHttp's asynchronous enqueue with performance
        // tracing. Both callbacks run off the UI thread, which is why every view change below goes
        // through runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(this, null, query),
                new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        e.printStackTrace();
                        onLoadFailed(page);
                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                        // A successful body is a JSON array whose first element is the array of
                        // rows. A non-success response goes to onLoadFailed, while a JSONException
                        // is only printed.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                JSONArray results = new JSONArray(response.body().string());
                                if (mCompteEn == CompteEn.DCI) {
                                    handleDCIList(results.getJSONArray(0));
                                } else {
                                    handleMedicamentList(results.getJSONArray(0));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            onLoadFailed(page);
                        }
                    }
                });

    }

    /**
     * Converts the rows and, on the UI thread, decides whether more pages may exist: fewer than 20
     * rows means this was the last page. For example, 20 rows keep the button, and a following
     * page of 7 rows shows the end label instead. When the final page has exactly 20 rows, the
     * button stays and the next load returns 0 rows, which then shows the end label.
     */
    private void handleDCIList(JSONArray resultArray) throws JSONException {
        final List<ContentValues> values = MyUtils.jsonArrayToList(resultArray);
        runOnUiThread(() -> {
            if (values.size() < 20) {
                mFinDeListTextView.setVisibility(View.VISIBLE);
                mChargePlusButton.setVisibility(View.GONE);
            } else {
                mFinDeListTextView.setVisibility(View.GONE);
                mChargePlusButton.setVisibility(View.VISIBLE);
            }
            // The adapter is attached again on every result, so the list shows DCI rows even if
            // the other adapter was attached before. add appends after the rows of earlier pages.
            mRecyclerView.setAdapter(mDCIListAdapter);
            mDCIListAdapter.add(values);
            if (mLoadingView != null && mLoadingView.isShowing()) {
                mLoadingView.dismiss();
            }
        });
    }

    /**
     * Same paging rule as handleDCIList, applied to per-product rows and mMedicamentListAdapter.
     */
    private void handleMedicamentList(JSONArray resultArray) throws JSONException {
        final List<ContentValues> values = MyUtils.jsonArrayToList(resultArray);
        runOnUiThread(() -> {
            if (values.size() < 20) {
                mFinDeListTextView.setVisibility(View.VISIBLE);
                mChargePlusButton.setVisibility(View.GONE);
            } else {
                mFinDeListTextView.setVisibility(View.GONE);
                mChargePlusButton.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setAdapter(mMedicamentListAdapter);
            mMedicamentListAdapter.add(values);
            dismissProgressDialog();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_consommation_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item opens the search dialog; every other item goes to the default handling.
        if (item.getItemId() == R.id.search_consommation_menu_item) {
            showSearchDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the per-product rows of every page loaded so far. add appends and clear empties, and
     * both refresh the whole list through notifyDataSetChanged.
     */
    private class ConsummationMedicamentListAdapter extends RecyclerView.Adapter<ConsummationMedicamentListAdapter.MyViewHolder> {

        private List<ContentValues> mDataset;

        public ConsummationMedicamentListAdapter() {
            this.mDataset = new ArrayList<>();
        }

        public void add(List<ContentValues> values) {
            mDataset.addAll(values);
            notifyDataSetChanged();
        }

        public void clear() {
            this.mDataset.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_consommation, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Reads upper-case keys matching the query's aliases. MAJORATION, QUANT and MONT_TOTAL
            // are unboxed into primitives, so each row must carry them non-null, or a
            // NullPointerException is thrown.
            final ContentValues values = this.mDataset.get(position);
            final String nEnregistrementString = values.getAsString("N_ENREGISTREMENT");
            final String nomCommercialString = values.getAsString("NOM_COMMERCIAL");
            final String conditionnementString = values.getAsString("CONDITIONNEMENT");
            final String forme = values.getAsString("FORM");
            final String dozString = values.getAsString("DOSAGE");
            final double majoration = values.getAsDouble("MAJORATION");
            final int quant = values.getAsInteger("QUANT");
            final double total = values.getAsDouble("MONT_TOTAL");

            holder.nomMedicText.setText(nomCommercialString);
            // The subtitle joins dosage, form and packaging with spaces, and it is also passed on
            // as EXTRA_DOZ.
            String secondTitleText =dozString+" "+forme+" "+conditionnementString;
            holder.secondTitleText.setText(secondTitleText);
            holder.montTotalMedic.setText(MyUtils.currencyFormatWithoutDAWithoutCents(total));
            holder.contMedicTotal.setText(Integer.toString(quant));
            // A tap opens the details screen with this row's registration number, name and totals.
            // The range is formatted when the tap happens, from the calendars as they are then.
            holder.itemView.setOnClickListener(view -> {
                Intent goToDetailsIntent = new Intent(getBaseContext(), ConsommationDetailsActivity.class);
                goToDetailsIntent.putExtra(N_ENREGISTREMENT_EXTRA, nEnregistrementString);
                goToDetailsIntent.putExtra(EXTRA_NOM_COMMERCIAL, nomCommercialString);
                goToDetailsIntent.putExtra(EXTRA_DOZ, secondTitleText);
                goToDetailsIntent.putExtra(EXTRA_QUANT, quant);
                goToDetailsIntent.putExtra(EXTRA_MONT_TOTAL, total);
                goToDetailsIntent.putExtra(EXTRA_MAJORATION, majoration);
                goToDetailsIntent.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
                goToDetailsIntent.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));
                startActivity(goToDetailsIntent);
            });
            // A long press offers the beneficiaries and invoices for this registration number over
            // the current range; each item returns true to mark the click as handled.
            holder.itemView.setOnCreateContextMenuListener((menu, view, contextMenuInfo) -> {
                menu.add("Béneficiaire").setOnMenuItemClickListener(menuItem -> {
                    Intent goToBeneficiareIntent = new Intent(getBaseContext(), ConsommationBeneficiareActivity.class);
                    goToBeneficiareIntent.putExtra(N_ENREGISTREMENT_EXTRA, nEnregistrementString);
                    goToBeneficiareIntent.putExtra(BENEFICIARE_ACTIVITY_TITLE_EXTRA, nomCommercialString);
                    goToBeneficiareIntent.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
                    goToBeneficiareIntent.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));
                    startActivity(goToBeneficiareIntent);
                    return true;
                });
                menu.add("Factures").setOnMenuItemClickListener(menuItem -> {
                    Intent goToFacturesIntent = new Intent(getBaseContext(), ConsommationFacturesActivity.class);
                    goToFacturesIntent.putExtra(N_ENREGISTREMENT_EXTRA, nEnregistrementString);
                    goToFacturesIntent.putExtra(BENEFICIARE_ACTIVITY_TITLE_EXTRA, nomCommercialString);
                    goToFacturesIntent.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
                    goToFacturesIntent.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));
                    startActivity(goToFacturesIntent);
                    return true;
                });
            });
        }

        @Override
        public int getItemCount() {
            return this.mDataset.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView nomMedicText, secondTitleText, montTotalMedic, contMedicTotal;

            public MyViewHolder(View itemView) {
                super(itemView);
                nomMedicText = itemView.findViewById(R.id.nomMedicText);
                secondTitleText = itemView.findViewById(R.id.secondTitleText);
                montTotalMedic = itemView.findViewById(R.id.montTotalMedic);
                contMedicTotal = itemView.findViewById(R.id.contMedicTotal);
            }
        }
    }

    /**
     * Same structure as the product adapter, but its rows come from the per-DCI query and are
     * keyed by CODE_DCI.
     */
    private class ConsummationDCIListAdapter extends RecyclerView.Adapter<ConsummationDCIListAdapter.MyViewHolder> {

        private List<ContentValues> mDataset;

        public ConsummationDCIListAdapter() {
            this.mDataset = new ArrayList<>();
        }

        public void add(List<ContentValues> values) {
            mDataset.addAll(values);
            notifyDataSetChanged();
        }

        public void clear() {
            this.mDataset.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_consommation, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final ContentValues values = this.mDataset.get(position);
            final String codeDciString = values.getAsString("CODE_DCI");
            final String nomDciString = values.getAsString("NOM_DCI");
            final String dozDci = values.getAsString("DOZ");
            final int quant = values.getAsInteger("QUANT");
            final double total = values.getAsDouble("MONT_TOTAL");
            final double majoration = values.getAsDouble("MAJORATION");

            holder.nomMedicText.setText(nomDciString);
            // The subtitle is set only when DOZ is non-null; DOZ is the MAX dosage from the outer
            // DCI query.
            if (dozDci != null) {
                holder.secondTitleText.setText(dozDci);
            }
            holder.montTotalMedic.setText(MyUtils.currencyFormatWithoutDAWithoutCents(total));
            holder.contMedicTotal.setText(Integer.toString(quant));
            // A tap sends the DCI code and name instead of a registration number. DOZ is passed as
            // read and may be null.
            holder.itemView.setOnClickListener(view -> {
                Intent goToDetailsAndActivity = new Intent(getBaseContext(), ConsommationDetailsActivity.class);
                goToDetailsAndActivity.putExtra(EXTRA_NOM_DCI, nomDciString);
                goToDetailsAndActivity.putExtra(CODE_DCI_EXTRA, codeDciString);
                goToDetailsAndActivity.putExtra(EXTRA_DOZ, dozDci);
                goToDetailsAndActivity.putExtra(EXTRA_QUANT, quant);
                goToDetailsAndActivity.putExtra(EXTRA_MONT_TOTAL, total);
                goToDetailsAndActivity.putExtra(EXTRA_MAJORATION, majoration);
                goToDetailsAndActivity.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
                goToDetailsAndActivity.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));
                startActivity(goToDetailsAndActivity);
            });
            holder.itemView.setOnCreateContextMenuListener((menu, view, contextMenuInfo) -> {
                menu.add("Détails").setOnMenuItemClickListener(menuItem -> {
                    Toast.makeText(ConsommationActivity.this, "Hello!!", Toast.LENGTH_SHORT).show();
                    return true;
                });
                // Beneficiaries and invoices are opened for the DCI code, with the DCI name as the
                // screen title and the current range.
                menu.add("Bénéficiaires").setOnMenuItemClickListener(menuItem -> {
                    Intent goToBeneficiareIntent = new Intent(getBaseContext(), ConsommationBeneficiareActivity.class);
                    goToBeneficiareIntent.putExtra(CODE_DCI_EXTRA, codeDciString);
                    goToBeneficiareIntent.putExtra(BENEFICIARE_ACTIVITY_TITLE_EXTRA, nomDciString);
                    goToBeneficiareIntent.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
                    goToBeneficiareIntent.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));
                    startActivity(goToBeneficiareIntent);
                    return true;
                });
                menu.add("Factures").setOnMenuItemClickListener(menuItem -> {
                    Intent goToFacturesIntent = new Intent(getBaseContext(), ConsommationFacturesActivity.class);
                    goToFacturesIntent.putExtra(CODE_DCI_EXTRA, codeDciString);
                    goToFacturesIntent.putExtra(BENEFICIARE_ACTIVITY_TITLE_EXTRA, nomDciString);
                    goToFacturesIntent.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
                    goToFacturesIntent.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));
                    startActivity(goToFacturesIntent);
                    return true;
                });
            });
        }

        @Override
        public int getItemCount() {
            return this.mDataset.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView nomMedicText, secondTitleText, montTotalMedic, contMedicTotal;

            public MyViewHolder(View itemView) {
                super(itemView);
                nomMedicText = itemView.findViewById(R.id.nomMedicText);
                secondTitleText = itemView.findViewById(R.id.secondTitleText);
                montTotalMedic = itemView.findViewById(R.id.montTotalMedic);
                contMedicTotal = itemView.findViewById(R.id.contMedicTotal);
            }
        }
    }

    private void assinCalendarToTextView(TextView dateTextView, Calendar calendar) {
        // Displays the calendar as a two-digit day, a two-digit month and a four-digit year,
        // separated by dashes.
        dateTextView.setText(String.format(Locale.FRANCE, "%1$td-%1$tm-%1tY", calendar));
    }

    private String getSQLformatFromCalendar(Calendar calendar) {
        // Formats the same date with dots: day 5 of month 3 gives "05.03." followed by the
        // four-digit year. This string is placed between quotes in the BETWEEN clause and is also
        // sent as the date extras.
        return String.format(Locale.FRANCE, "%1$td.%1$tm.%1$tY", calendar);
    }

    /**
     * Switching the grouping drops any search and hides its banner. It attaches the chosen adapter
     * at once, and the page-0 reload then empties and refills it.
     */
    public void onShowByRadioButtonClicked(View view) {
        mSearchText = "";
        mSearchGroup.setVisibility(View.GONE);
        if (view.getId() == R.id.nomCommercialRadioButton) {
            mCompteEn = CompteEn.NOM_COMMERCIAL;
            mRecyclerView.setAdapter(mMedicamentListAdapter);
        } else if (view.getId() == R.id.dciRadioButton) {
            mCompteEn = CompteEn.DCI;
            mRecyclerView.setAdapter(mDCIListAdapter);
        }
        mPage = 0;
        updateMedicammentList();
    }

    /**
     * Changing the order also drops the search and reloads from page 0; the attached adapter stays
     * as it is.
     */
    public void onOrderByRadioButtonClicked(View view) {
        mSearchText = "";
        mSearchGroup.setVisibility(View.GONE);
        if (view.getId() == R.id.montantRadioButton) {
            mOrderBy = OrderBy.AMOUNT;
        } else if (view.getId() == R.id.quantRadioButton) {
            mOrderBy = OrderBy.QUANTITY;
        }
        mPage = 0;
        updateMedicammentList();
    }

    private void showSearchDialog() {
        android.app.AlertDialog.Builder searchDialog = new android.app.AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        // AllCaps turns typed text into upper case. updateMedicammentList upper-cases the text
        // again before building the query.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        editText.requestFocus();
        searchDialog.setTitle("Rechercher");
        searchDialog.setView(editText);
        searchDialog.setPositiveButton("Rechercher", (dialogInterface, i) -> {
            String searchText = editText.getEditableText().toString();
            // Empty input only closes the dialog, and the list and any active search stay as they
            // were.
            if (searchText.isEmpty()) {
                dialogInterface.dismiss();
            } else {
                searching(searchText);
            }
        });
        searchDialog.show();
    }

    /**
     * Empties both adapters, shows the banner with the searched text and stores the text so that
     * updateMedicammentList adds the LIKE filter. The new search then loads from page 0.
     */
    private void searching(String searchText) {
        mMedicamentListAdapter.clear();
        mDCIListAdapter.clear();
        mSearchGroup.setVisibility(View.VISIBLE);
        mSearchTextView.setText("Résultat pour: " + searchText);
        mPage = 0;
        mSearchText = searchText;
        updateMedicammentList();
    }

    /**
     * Removes the filter and reloads page 0. That reload also empties the DCI adapter, not only
     * the product adapter cleared here.
     */
    public void clearSearch(View view) {
        mMedicamentListAdapter.clear();
        mPage = 0;
        mSearchText = "";
        mSearchGroup.setVisibility(View.GONE);
        updateMedicammentList();
    }

    /** Hides the dialog and steps back, so that "charger plus" asks for the failed page again. */
    private void onLoadFailed(int page) {
        runOnUiThread(() -> {
            // mPage steps back only when no newer action has changed it since the request. A
            // failed page 0 leaves mPage at -1, so the next chargerPlus returns it to 0, and that
            // reload clears the lists.
            if (mPage == page) mPage = page - 1;
            dismissProgressDialog();
            Toast.makeText(ConsommationActivity.this, "Erreur de chargement", Toast.LENGTH_SHORT).show();
        });
    }

    private void dismissProgressDialog() {
        // Checks for null and for a showing dialog, so this can be called when no dialog was ever
        // created or the dialog is already closed.
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that a dialog still showing is not
        // left attached to the window of the destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    enum CompteEn {
        DCI, NOM_COMMERCIAL
    }

    enum OrderBy {
        AMOUNT, QUANTITY
    }
}
