/*
 * Lists insured people whose coverage end date (fin_droit) falls inside a chosen date range,
 * loading rows 20 at a time from a remote SQL endpoint. The date pickers, the search dialog,
 * clearSearch and the "charger plus" button each change shared state (mPage, the two calendars,
 * mSearchText) and then call updateList. updateList builds three SQL statements, sends them in one
 * request through HttpHelper and hands the three result arrays to handlers on the network callback
 * thread. Views are touched only inside runOnUiThread. Page 0 empties the list first, and later
 * pages append until a short page marks the end.
 */
package com.evrevan.app;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.database.models.Beneficiaire;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class GestionCarteChifaActivity extends AppCompatActivity {

    /**
     * Tags passed to showDatePickerDialog so its callback knows which calendar field receives the
     * picked date; they are compared case-insensitively.
     */
    private static final String START_DATE_PICKER_TAG = "startDatePicker";
    private static final String END_DATE_PICKER_TAG = "endDatePicker";

    /**
     * Recreated on every updateList call; handleList and onLoadFailed dismiss whichever dialog the
     * field holds at that moment.
     */
    AlertDialog mLoadingView;

    TextView mEndDateText;
    TextView mStartDateText;

    /**
     * Bounds of the BETWEEN filter on fin_droit; updateList may swap these two references so that
     * start is never after end.
     */
    private Calendar mEndCalendar;
    private Calendar mStartCalendar;

    /**
     * Zero-based page index; the list query skips 20*mPage rows, so page 2 skips 40 rows and
     * returns rows 41 to 60.
     */
    private int mPage = 0;

    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;

    private TextView mCountAssure;
    private TextView mCountAyonDroit;
    private View mFinDeListTextView;
    private View mChargePlusButton;
    private View mNoResultView;

    private Group mSearchGroup;
    private TextView mSearchTextView;

    /**
     * Null or empty means no name filter; otherwise it holds the search text with single quotes
     * already doubled (see searching).
     */
    private String mSearchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyUtils.canEnter(this, MyUtils.AccessLevel.TRAIL_AND_PAID);
        setContentView(R.layout.activity_gestion_carte_chifa);
        setTitle("Date fin droit bénéficiaire");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mStartDateText = findViewById(R.id.start_date_text);
        mEndDateText = findViewById(R.id.end_date_text);

        // The default range runs from one month before today to one month after; getTime() makes
        // the Calendar recompute its fields after add.
        mEndCalendar = Calendar.getInstance();
        mEndCalendar.add(Calendar.MONTH, 1);
        mEndCalendar.getTime();
        mStartCalendar = Calendar.getInstance();
        mStartCalendar.add(Calendar.MONTH, -1);
        mStartCalendar.getTime();

        assinCalendarToTextView(mStartDateText, mStartCalendar);
        assinCalendarToTextView(mEndDateText, mEndCalendar);

        mStartDateText.setOnClickListener((v) -> {
            showDatePickerDialog(START_DATE_PICKER_TAG, mStartCalendar);
        });

        mEndDateText.setOnClickListener((v) -> {
            showDatePickerDialog(END_DATE_PICKER_TAG, mEndCalendar);
        });

        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Rows are fixed-size list items, so adding data does not resize the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);

        mCountAssure = findViewById(R.id.countAssure);
        mCountAyonDroit = findViewById(R.id.countAyonDroit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mNoResultView = findViewById(R.id.onResultView);

        // The adapter is attached to the RecyclerView only in handleList, when the first response
        // arrives.
        mAdapter = new MyAdapter();

        mChargePlusButton = findViewById(R.id.chargePlusButton);
        mChargePlusButton.setOnClickListener((v) -> {
            chargerPlus();
        });
        findViewById(R.id.clearImageButton).setOnClickListener(v -> clearSearch());

        mFinDeListTextView = findViewById(R.id.finDeListTextView);

        //Run on main thread
        updateList();

        // updateList does not read these two views; only searching and clearSearch use them, so
        // looking them up after the first load is fine.
        mSearchTextView = findViewById(R.id.filterTextt);
        mSearchGroup = findViewById(R.id.searchGroup);
    }

    /**
     * Reads the COUNT column of the single-row result of getCountSql(false, ...), which counts
     * rows with rang_ad = '00'; parsing runs on the network thread and only setText is posted to
     * the UI thread.
     */
    private void handleGetCountAssure(JSONArray jsonArray) throws JSONException {
        String count = jsonArray.getJSONObject(0).getString("COUNT");
        runOnUiThread(() -> {
            mCountAssure.setText(count);
        });
    }

    /**
     * Same as handleGetCountAssure, but for getCountSql(true, ...), which counts rows whose
     * rang_ad is not '00'.
     */
    private void handleGetCountAyonDroit(JSONArray jsonArray) throws JSONException {
        String count = jsonArray.getJSONObject(0).getString("COUNT");
        runOnUiThread(() -> {
            mCountAyonDroit.setText(count);
        });
    }

    /**
     * Because mPage is then above 0, updateList skips the reset and the new rows are appended to
     * the adapter.
     */
    public void chargerPlus() {
        mPage++;
        updateList();
    }

    /**
     * Normalises the date range, queries one page plus both counts, and dispatches the response;
     * the caller must set mPage first (0 for a new list).
     */
    private void updateList() {
        // Only a fresh load resets the footer, the button and the adapter; later pages keep the
        // rows already shown.
        if (mPage == 0) {
            // hide "liste terminee" textView
            mFinDeListTextView.setVisibility(View.INVISIBLE);
            mChargePlusButton.setVisibility(View.VISIBLE);
            mAdapter.clear();
        }
        mLoadingView = MyUtils.createEasyProgressBar(this, "Chargement ...");
        mLoadingView.show();

        // Swapping the references keeps the BETWEEN bounds in order: a picked start later than the
        // end is queried as the end, and the two text views are not rewritten.
        if(mStartCalendar.after(mEndCalendar)){
            Calendar temp = mStartCalendar;
            mStartCalendar = mEndCalendar;
            mEndCalendar = temp;
        }
        // The formatted strings keep only the day, month and year, so these times only affect the
        // after() comparison on later calls.
        mStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mStartCalendar.set(Calendar.MINUTE, 0);
        mStartCalendar.set(Calendar.SECOND, 0);
        mStartCalendar.set(Calendar.MILLISECOND, 0);
        mEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mEndCalendar.set(Calendar.MINUTE, 59);
        mEndCalendar.set(Calendar.SECOND, 59);

        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE);
        String startDate = df.format(mStartCalendar.getTime());
        String endDate = df.format(mEndCalendar.getTime());

        // Sends three statements in order: the page of rows, the '00' count and the non-'00'
        // count; the response is read as a JSON array holding three result arrays in that same
        // order. With a search, a row matches when NOM, PRENOM, "NOM_ASSURE PRENOM_ASSURE" or
        // N_ASSURE starts with the text.
        Call query = HttpHelper.call(
                this,
                "/v1/sqlLocal",

                (mSearchText != null && !mSearchText.isEmpty()) ?

                        "SELECT FIRST 20 SKIP (20*" + mPage + ") * FROM ASSURE where fin_droit between '" + startDate + "' and '" + endDate + "' and (trim(NOM) LIKE '" + this.mSearchText + "%' OR trim(PRENOM) LIKE '" + this.mSearchText + "%' OR trim(NOM_ASSURE) ||' '|| trim(PRENOM_ASSURE) LIKE '" + this.mSearchText + "%' OR N_ASSURE LIKE '" + this.mSearchText + "%') order by fin_droit;"
                        :
                        "SELECT FIRST 20 SKIP (20*" + mPage + ") * FROM ASSURE where fin_droit between '" + startDate + "' and '" + endDate + "' order by fin_droit;",
                getCountSql(false, startDate, endDate),
                getCountSql(true, startDate, endDate)
        );

        // Captured so a failed response rolls mPage back only if no other page was requested in
        // the meantime.
        final int page = mPage;
        FirebasePerfOkHttpClient.enqueue(query, new Callback() {     // inner class
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so string() is called a single time and the
                // parsed array is reused for all three handlers.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        handleList(jsonArray.getJSONArray(0));
                        handleGetCountAssure(jsonArray.getJSONArray(1));
                        handleGetCountAyonDroit(jsonArray.getJSONArray(2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Closing the unsuccessful response releases its connection before the failure
                    // is handled.
                    response.close();
                    onLoadFailed(page);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onLoadFailed(page);
            }
        });
    }

    /**
     * Builds the same range and search filter as the list query, without paging, plus a rang_ad
     * filter: false appends "and rang_ad = '00'", true appends "and rang_ad <> '00'".
     */
    String getCountSql(boolean ayantDroit, String startDate, String endDate) {
        return "SELECT count(*) FROM ASSURE where fin_droit between '" + startDate + "' and '" + endDate + "' " +
                ((mSearchText != null && !mSearchText.isEmpty()) ?
                        "and (trim(NOM) LIKE '" + this.mSearchText + "%' OR trim(PRENOM) LIKE '" + this.mSearchText + "%' OR trim(NOM_ASSURE) ||' '|| trim(PRENOM_ASSURE) LIKE '" + this.mSearchText + "%' OR N_ASSURE LIKE '" + this.mSearchText + "%') " : "") +
                "and rang_ad " + (ayantDroit ? "<>" : "=") + " '00'";
    }

    /**
     * Converts the rows with MyUtils.jsonArrayToList, then decides on the UI thread whether this
     * was the last page; for example, 7 rows shows the end text and hides the button, while
     * exactly 20 keeps the button, so the next page may come back empty.
     */
    private void handleList(JSONArray jsonArray) throws JSONException {
        List<ContentValues> list = MyUtils.jsonArrayToList(jsonArray);
        this.runOnUiThread(() -> {
            if (list.size() < 20) {
                // show "liste terminee" textView
                mFinDeListTextView.setVisibility(View.VISIBLE);
                mChargePlusButton.setVisibility(View.GONE);
            } else {
                // hide "liste terminee" textView
                mFinDeListTextView.setVisibility(View.GONE);
                mChargePlusButton.setVisibility(View.VISIBLE);
            }
            // Setting the same adapter again on each response is what attaches it the first time.
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.add(list);
            if (mLoadingView != null && mLoadingView.isShowing()) {
                mLoadingView.dismiss();
            }
        });
    }

    /** Hides the dialog and steps back, so that "charger plus" asks for the failed page again. */
    private void onLoadFailed(int page) {
        runOnUiThread(() -> {
            // For example, if page 3 fails, mPage becomes 2 and the next chargerPlus asks for page
            // 3 again; a failed page 0 leaves -1, so chargerPlus reloads page 0 from scratch.
            if (mPage == page) mPage = page - 1;
            if (mLoadingView != null && mLoadingView.isShowing()) {
                mLoadingView.dismiss();
            }
        });
    }

    /**
     * Shows the calendar as day, month and year separated by dashes.
     */
    private void assinCalendarToTextView(TextView view, Calendar calendar) {
        view.setText(String.format(Locale.FRANCE, "%1$td-%1$tm-%1tY", calendar));
    }

    private String getSQLformatFromCalendar(Calendar calendar){
        return String.format(Locale.FRANCE, "%1$td.%1$tm.%1$tY", calendar);
    }

    /**
     * Opens the picker on the calendar's current date; cancelling changes nothing, while picking a
     * date writes it into the field named by the tag, resets to page 0 and reloads the list.
     */
    private void showDatePickerDialog(String adaterTag, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view1, year1, month1, dayOfMonth) -> {
                    // The callback writes to the field and not to the calendar parameter, so after
                    // a swap in updateList the picked day lands in whichever calendar that field
                    // now holds.
                    if (adaterTag.equalsIgnoreCase(START_DATE_PICKER_TAG)) {
                        mStartCalendar.set(Calendar.YEAR, year1);
                        mStartCalendar.set(Calendar.MONTH, month1);
                        mStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        assinCalendarToTextView(mStartDateText, mStartCalendar);
                    } else if (adaterTag.equalsIgnoreCase(END_DATE_PICKER_TAG)) {
                        mEndCalendar.set(Calendar.YEAR, year1);
                        mEndCalendar.set(Calendar.MONTH, month1);
                        mEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        assinCalendarToTextView(mEndDateText, mEndCalendar);
                    }
                    mPage = 0;
                    updateList();
                }, year, month, day);

        datePickerDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gestion_carte_chifa_fragment, menu);
        // A click listener that returns true consumes the click, so onOptionsItemSelected is not
        // called for this item and the dialog opens once.
        menu.findItem(R.id.action_search).setOnMenuItemClickListener((m) -> {
            showDialog();
            return true;
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            showDialog();
        }
        // The home/up arrow closes the activity instead of going to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for a search term; the AllCaps filter upper-cases the text as it is typed, and an empty
     * entry only closes the dialog, leaving the current search and list unchanged.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        TextView title = view.findViewById(R.id.title);
        title.setText("Rechercher");
        TextInputLayout textInput = view.findViewById(R.id.text_input);
        textInput.setHint("Bénéficiaire");
        textInput.getEditText().setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });
        textInput.getEditText().requestFocus();

        MaterialButton okBtn = view.findViewById(R.id.ok_btn);
        okBtn.setText("Rechercher");
        MaterialButton cancelBtn = view.findViewById(R.id.cancel_btn);

        okBtn.setOnClickListener(v -> {
            String nom = textInput.getEditText().getEditableText().toString();
            if (!nom.isEmpty()) {
                searching(nom);
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener((v) -> dialog.dismiss());

        dialog.show();

    }

    /**
     * Empties the list at once and restarts from page 0 with the new filter; the label shows the
     * raw text, not the quote-doubled one.
     */
    private void searching(String nomSearch) {
        mAdapter.clear();
        mSearchGroup.setVisibility(View.VISIBLE);
        mSearchTextView.setText("Résultat pour: " + nomSearch);
        mPage = 0;
        // quotes doubled so the text stays inside the SQL string literal
        mSearchText = nomSearch.replace("'", "''");
        updateList();
    }

    /**
     * The query builders treat an empty mSearchText the same as null, so the next load is
     * unfiltered.
     */
    public void clearSearch() {
        mAdapter.clear();
        mPage = 0;
        mSearchText = "";
        mSearchGroup.setVisibility(View.GONE);
        updateList();
    }


    /**
     * Holds every row loaded so far across pages; add appends and clear empties, and both redraw
     * the whole list through notifyDataSetChanged.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            final View parent;
            final TextView name;

            TextView finDroit;
            final TextView n_assure;

            public MyViewHolder(View view) {
                super(view);
                parent = view;
                name = parent.findViewById(R.id.assureNameTextView);

                finDroit = (TextView) parent.findViewById(R.id.finDroitTextView);
                n_assure = (TextView) parent.findViewById(R.id.maladeChroniqueNumberAssureTextview);

            }
        }

        private List<ContentValues> mDataset = new ArrayList<>();

        public MyAdapter() {
        }

        public void add(List<ContentValues> data) {
            mDataset.addAll(data);
            notifyDataSetChanged();
        }

        public void clear() {
            mDataset.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_fin_droit, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ContentValues model = mDataset.get(position);
            // Rows are keyed by column name, as produced by MyUtils.jsonArrayToList from the
            // server's result set.
            String nAssure = model.getAsString(Beneficiaire.N_ASSURE);
            String rangAd = model.getAsString(Beneficiaire.RANG_AD);
            String nom = model.getAsString("NOM");
            String prenom = model.getAsString("PRENOM");
            String nomAssure = model.getAsString("NOM_ASSURE");
            String prenomAssure = model.getAsString("PRENOM_ASSURE");
            String finDroit =  model.getAsString("FIN_DROIT");
            holder.name.setText(nom + " " + prenom);
            // The number is shown as "N_ASSURE-RANG_AD", so a row whose rang_ad is 00 displays its
            // number followed by "-00".
            holder.n_assure.setText(nAssure + "-" + rangAd);
            holder.finDroit.setText(MyUtils.correctDateFormat(finDroit));

            // Start MaladDetailActivity
            if (holder.parent != null) {
                // The listener is rebound on every bind with this row's values, so a recycled
                // holder opens the person it currently shows.
                holder.parent.setOnClickListener((v) -> {
                    Intent intent = new Intent(holder.itemView.getContext(), MaladDetailActivity.class);
                    intent.putExtra("NOM", nom);
                    intent.putExtra("PRENOM", prenom);
                    intent.putExtra("N_ASSURE", nAssure);
                    intent.putExtra("RANG_AD", rangAd);
                    intent.putExtra("NOM_ASSURE", nomAssure);
                    intent.putExtra("PRENOM_ASSURE", prenomAssure);
                    holder.itemView.getContext().startActivity(intent);
                });
            }
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }
    }
}
