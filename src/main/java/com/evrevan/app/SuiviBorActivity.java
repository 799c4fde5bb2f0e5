/*
 * Lists the closed bordereaux of one centre within a month range, page by page, and shows the
 * stage each one has reached. Choosing a centre or a date range calls reload, which bumps
 * mGeneration, clears the adapter and asks for page 0. For desktop centres, requestBors sends an
 * HTTP query whose answer is appended to SuiviBorAdapter. For the manual centres, the rows are
 * built in memory from mSuiviBors. loadSuiviBors runs on every resume and fills mSuiviBors with
 * the Firestore stage documents, keyed by the same CENTRE+N_BOURDEREAU key that the adapter
 * derives from each row. Filtering by stage and summing the amounts happen only in memory, over
 * rows already loaded.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.databinding.ActivitySuiviBorBinding;
import com.evrevan.app.databinding.RowSuiviBor2Binding;
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Suivi des bordereaux: the closed bordereaux of the chosen centre, from the desktop (or, for the
 * manual centres 55555 and 66666, from Firestore), each with the last stage recorded in
 * Users/{uid or primaryAccountUid}/suivibors/{CENTRE+N_BOURDEREAU}.
 */
public class SuiviBorActivity extends AppCompatActivity {

    /**
     * The declaration order matters. ETAPS_LABELS is indexed by ordinal()+1, and the stage spinner
     * maps position p to values()[p-1], so reordering or inserting a constant shifts both
     * mappings.
     */
    public enum BorsEtaps {
        BORD_CLOTURE,
        BORDS_DEPOSE,
        BORDS_VALIDE,
        BORDS_PAYE,
        FIRST_COMPLIMENT_VALIDE,
        FIRST_COMPLIMENT_PAYE
    }

    private static final String START_DATE_PICKER_TAG = "startDatePicker";
    private static final String END_DATE_PICKER_TAG = "endDatePicker";
    /**
     * This value is never sent to the server. It is only compared with the size of a returned page
     * to decide whether the load-more button should appear.
     */
    private static final int PAGE_SIZE = 20;
    /** Centres of the bordereaux added by hand, which exist only in Firestore. */
    private static final String[] MANUAL_CENTRES = {"55555", "66666"};
    /**
     * These labels run parallel to MANUAL_CENTRES: index i of one names index i of the other, both
     * in the centre spinner and in the add dialog.
     */
    private static final String[] MANUAL_CENTRES_LABELS = {"Pharmanos", "Autre Bordereaux"};
    /** Spinner labels: "Tous", then one per stage in BorsEtaps order. */
    private static final String[] ETAPS_LABELS = {"Tous", "Clôturé", "Déposé", "Validé", "Payé", "Complément validé", "Complément payé"};

    private ActivitySuiviBorBinding mBinding;
    private SuiviBorAdapter mAdapter;
    /**
     * Holds the centre codes in the same order as the centre spinner's entries, so a spinner
     * position can be used directly as an index here.
     */
    private final List<String> mCentres = new ArrayList<>();
    /**
     * Stays null until a centre is selected, and reload does nothing while it is null.
     */
    private String mCentre;
    /**
     * A null value means "Tous", meaning rows of every stage are shown.
     */
    private BorsEtaps mEtapFilter;
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    /**
     * Index of the last page asked for. It is reset to 0 by reload, incremented by the load-more
     * button, and stepped back when a request fails.
     */
    private int mPage;
    /** Bumped on every reload, so that a page answered for an older choice is dropped. */
    private int mGeneration;
    /**
     * Maps each suivibors document id to its data. It is replaced as a whole on every successful
     * Firestore read.
     */
    private final Map<String, Map<String, Object>> mSuiviBors = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The access check runs before any view is inflated.
        MyUtils.canEnter(this, MyUtils.AccessLevel.TRAIL_AND_PAID);

        mBinding = ActivitySuiviBorBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setTitle("Suivi des bordereaux");
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The default range spans the last 12 months, as on the beneficiaries screen.
        mEndCalendar = Calendar.getInstance();
        mStartCalendar = Calendar.getInstance();
        // For example, if today is 15 March, the range starts on 1 April of the previous year and
        // ends today, which makes 12 calendar months counted inclusively.
        mStartCalendar.add(Calendar.MONTH, -11);
        mStartCalendar.set(Calendar.DAY_OF_MONTH, 1);
        setCalendarTexts();
        mBinding.startDateSuiviBordsText.setOnClickListener(v -> showDatePickerDialog(START_DATE_PICKER_TAG, mStartCalendar));
        mBinding.endDateSuiviBordsText.setOnClickListener(v -> showDatePickerDialog(END_DATE_PICKER_TAG, mEndCalendar));

        mAdapter = new SuiviBorAdapter();
        mBinding.borRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.borRecyclerView.setAdapter(mAdapter);

        ArrayAdapter<String> etapsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ETAPS_LABELS);
        etapsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.shooseStateSpinner.setAdapter(etapsAdapter);
        mBinding.shooseStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("Tous") clears the filter. Position 3 maps to values()[2],
                // BORDS_VALIDE, whose label is "Validé". Only the rows already loaded are filtered
                // again; no new request is sent.
                mEtapFilter = position == 0 ? null : BorsEtaps.values()[position - 1];
                mAdapter.refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The adapter starts empty and is filled asynchronously by fillCentres, in the same order
        // as mCentres.
        ArrayAdapter<String> centresAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        centresAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.shooseCentreSpinner.setAdapter(centresAdapter);
        mBinding.shooseCentreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a centre restarts the list from page 0 for that centre.
                mCentre = mCentres.get(position);
                reload();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        loadCentres(centresAdapter);

        // The pre-increment means the first press asks for page 1, because reload has already
        // fetched page 0.
        mBinding.chargerPlusbutton.setOnClickListener(v -> requestBors(++mPage));
        mBinding.addPharmanousBorderaufloatingActionButton.setOnClickListener(v -> addManualBor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stages may have changed in the detail screen or the add dialog since the last visit.
        loadSuiviBors();
    }

    /**
     * The desktop's centres, then the two manual ones. These are added even when the desktop does
     * not answer, so manual bordereaux stay reachable.
     */
    private void loadCentres(ArrayAdapter<String> centresAdapter) {
        // The request is asynchronous, and both outcomes switch back to the UI thread before
        // touching the spinner. A failure behaves like an empty answer, so only the two manual
        // centres appear.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(this, null, getString(R.string.http_all_centre)), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> fillCentres(centresAdapter, new JSONArray()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                JSONArray rows = new JSONArray();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body is a JSON array whose first element holds the rows. If the body
                        // cannot be parsed, rows stays empty.
                        rows = new JSONArray(response.body().string()).getJSONArray(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JSONArray finalRows = rows;
                runOnUiThread(() -> fillCentres(centresAdapter, finalRows));
            }
        });
    }

    private void fillCentres(ArrayAdapter<String> centresAdapter, JSONArray rows) {
        for (int i = 0; i < rows.length(); i++) {
            // Rows that are not objects, or that have no CODE_CP, are skipped. The code is trimmed
            // before it is stored, because it later prefixes the Firestore keys and is compared
            // with them.
            String code = rows.optJSONObject(i) == null ? null : rows.optJSONObject(i).optString("CODE_CP", null);
            if (code != null) {
                mCentres.add(code.trim());
                centresAdapter.add(MyUtils.getCenter(code.trim()));
            }
        }
        // The manual centres are always appended last, after any desktop centres.
        for (int i = 0; i < MANUAL_CENTRES.length; i++) {
            mCentres.add(MANUAL_CENTRES[i]);
            centresAdapter.add(MANUAL_CENTRES_LABELS[i]);
        }
    }

    private static boolean isManualCentre(String centre) {
        // Returns false for null, which is what lets loadSuiviBors run before any centre has been
        // chosen.
        return MANUAL_CENTRES[0].equals(centre) || MANUAL_CENTRES[1].equals(centre);
    }

    /**
     * Reads the whole suivibors collection once; rows look their stage up in it by document id.
     */
    private void loadSuiviBors() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The same owner rule as SuiviBorDetailActivity: a PHARMACIEN uses their own uid, other
        // roles the primary account's.
        String uid = MyUtils.getUserRole(this) == MyUtils.Role.PHARMACIEN ? FirebaseAuth.getInstance().getUid() : preferences.getString("primaryAccountUid", FirebaseAuth.getInstance().getUid());
        // With no signed-in user and no stored primary account, nothing is read and mSuiviBors
        // keeps its previous contents.
        if (uid == null) return;
        FirebaseFirestore.getInstance()
                .collection("Users")
                .document(uid)
                .collection("suivibors")
                .get()
                .addOnCompleteListener(task -> {
                    // A failed read leaves both the previous stages and the list untouched.
                    if (!task.isSuccessful() || task.getResult() == null) return;
                    mSuiviBors.clear();
                    for (DocumentSnapshot document : task.getResult().getDocuments()) {
                        mSuiviBors.put(document.getId(), document.getData());
                    }
                    // Manual rows are built entirely from this map, so they must be rebuilt.
                    // Desktop rows only need to be filtered again and to rebind their stages.
                    if (isManualCentre(mCentre)) {
                        reload();
                    } else {
                        mAdapter.refresh();
                    }
                });
    }

    private void reload() {
        // Nothing is requested until a centre has been selected.
        if (mCentre == null) return;
        // A response that captured an older generation is dropped, so switching centre or dates
        // while a request is in flight cannot mix the two lists.
        mGeneration++;
        mPage = 0;
        // Clearing also empties the selection, so the selected balance restarts at zero.
        mAdapter.clear();
        requestBors(mPage);
    }

    private void requestBors(int page) {
        // The button stays hidden until a response proves that a full page arrived.
        mBinding.chargerPlusbutton.setVisibility(View.GONE);

        // The swap updates the fields themselves, so later pages use the reordered range.
        if (mStartCalendar.after(mEndCalendar)) {
            Calendar tmp = mStartCalendar;
            mStartCalendar = mEndCalendar;
            mEndCalendar = tmp;
            setCalendarTexts();
        }

        // Manual centres have no paging: every matching row is added at once, and the load-more
        // button stays hidden.
        if (isManualCentre(mCentre)) {
            mAdapter.add(getManualBors());
            return;
        }

        // The desktop query takes its dates as dd.MM.yyyy, while the manual path compares them as
        // yyyy-MM-dd.
        SimpleDateFormat dt = new SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE);
        // The current generation is captured now, so the callbacks can tell whether the user has
        // changed centre or dates in the meantime.
        int generation = mGeneration;
        mBinding.chargePlusLoader.setVisibility(View.VISIBLE);
        // The centre goes through MaladDetailActivity.sqlText before it is placed into the request
        // string, and the page index is sent as text.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(this, null, getString(R.string.http_suivi_bor_list,
                MaladDetailActivity.sqlText(mCentre),
                dt.format(mStartCalendar.getTime()),
                dt.format(mEndCalendar.getTime()),
                Integer.toString(page))), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    mBinding.chargePlusLoader.setVisibility(View.GONE);
                    // Step back so the load-more button asks for the same page again.
                    if (generation == mGeneration && mPage == page) mPage = page - 1;
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A failed or unparseable response yields an empty list, which also hides the
                // load-more button.
                List<ContentValues> rows = new ArrayList<>();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        rows = MyUtils.jsonArrayToList(new JSONArray(response.body().string()).getJSONArray(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                List<ContentValues> finalRows = rows;
                runOnUiThread(() -> {
                    // A stale response is dropped before it touches the loader, because the newer
                    // request owns the loader now.
                    if (generation != mGeneration) return;
                    mBinding.chargePlusLoader.setVisibility(View.GONE);
                    mAdapter.add(finalRows);
                    // A full page means more may follow.
                    mBinding.chargerPlusbutton.setVisibility(finalRows.size() == PAGE_SIZE ? View.VISIBLE : View.GONE);
                });
            }
        });
    }

    /**
     * The manual bordereaux of the current centre closed within the range, newest first. Their
     * number is the document id after the centre code, as SuiviBorEditDialogFragment names it.
     */
    private List<ContentValues> getManualBors() {
        List<ContentValues> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : mSuiviBors.entrySet()) {
            Map<String, Object> data = entry.getValue();
            // A document counts only if its id starts with the centre code and its bord_centre
            // field, converted to text, equals that code. For example, id "55555123" with
            // bord_centre 55555 passes. A missing bord_centre becomes "null" and never matches.
            if (data == null || !entry.getKey().startsWith(mCentre) || !mCentre.equals(String.valueOf(data.get("bord_centre"))))
                continue;
            Object clotureDate = data.get("bord_cloture_date");
            // Documents without a closing Timestamp cannot be placed in the range, so they are
            // skipped.
            if (!(clotureDate instanceof Timestamp)) continue;
            // Days as yyyy-MM-dd compare in calendar order.
            String day = MyUtils.formateTimestamp((Timestamp) clotureDate);
            // Both range ends are included: a day equal to the start day or to the end day is
            // kept.
            if (day.compareTo(MyUtils.formateDate(mStartCalendar.getTime())) < 0 || day.compareTo(MyUtils.formateDate(mEndCalendar.getTime())) > 0)
                continue;
            ContentValues row = new ContentValues();
            // For example, the id "55555123" with centre "55555" gives the bordereau number "123".
            row.put("N_BOURDEREAU", entry.getKey().substring(mCentre.length()));
            row.put("CENTRE", mCentre);
            row.put("DATE_GEN", day);
            // A missing or non-numeric amount or count is stored as 0.
            row.put("CLOTURE_MONT", number(data.get("bord_cloture_mont")).doubleValue());
            row.put("CLOTURE_COUNT", number(data.get("bord_cloture_count")).longValue());
            rows.add(row);
        }
        // Sorts in descending string order on yyyy-MM-dd, which puts the newest closing day first.
        Collections.sort(rows, (a, b) -> b.getAsString("DATE_GEN").compareTo(a.getAsString("DATE_GEN")));
        return rows;
    }

    private static Number number(Object value) {
        // Any non-numeric value, including null, becomes the integer 0.
        return value instanceof Number ? (Number) value : 0;
    }

    /**
     * The last stage recorded in a suivibors document; no document means only closed.
     */
    static BorsEtaps getEtap(Map<String, Object> data) {
        // Stages are checked from the latest to the earliest, so the latest recorded date wins
        // even if earlier dates are missing. For example, a document with only bord_paye_date
        // gives BORDS_PAYE.
        if (data == null) return BorsEtaps.BORD_CLOTURE;
        if (data.get("first_compliment_paye_date") != null) return BorsEtaps.FIRST_COMPLIMENT_PAYE;
        if (data.get("first_compliment_valide_date") != null) return BorsEtaps.FIRST_COMPLIMENT_VALIDE;
        if (data.get("bord_paye_date") != null) return BorsEtaps.BORDS_PAYE;
        if (data.get("bord_valide_date") != null) return BorsEtaps.BORDS_VALIDE;
        if (data.get("bord_depose_date") != null) return BorsEtaps.BORDS_DEPOSE;
        return BorsEtaps.BORD_CLOTURE;
    }

    private void showDatePickerDialog(String tag, Calendar calendar) {
        MonthYearPickerDialogFragment dialog = MonthYearPickerDialogFragment
                .getInstance(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR),
                        tag.equals(START_DATE_PICKER_TAG) ? "À partir de" : "Jusqu'à", Locale.FRANCE);
        dialog.show(getSupportFragmentManager(), null);
        dialog.setOnDateSetListener((year, monthOfYear) -> {
            // The new calendar keeps the current time of day; only the day, month and year are
            // replaced.
            Calendar tmpCalendar = Calendar.getInstance();
            tmpCalendar.set(Calendar.DAY_OF_MONTH, 1);
            tmpCalendar.set(Calendar.MONTH, monthOfYear);
            tmpCalendar.set(Calendar.YEAR, year);
            // The end date becomes the last day of the chosen month.
            if (tag.equals(END_DATE_PICKER_TAG)) {
                // For example, choosing April sets 1 April, moves to 1 May, then goes back one day
                // to 30 April. The same steps give 28 or 29 for February.
                tmpCalendar.add(Calendar.MONTH, 1);
                tmpCalendar.set(Calendar.DAY_OF_MONTH, 1);
                tmpCalendar.add(Calendar.DATE, -1);
                // The field is replaced with a new object. The click listeners read the field when
                // clicked, so the next picker opens on the new month.
                mEndCalendar = tmpCalendar;
            } else {
                mStartCalendar = tmpCalendar;
            }
            setCalendarTexts();
            // A reversed range is left as it is here; requestBors swaps the two ends before
            // querying.
            reload();
        });
    }

    private void setCalendarTexts() {
        // Shows the month as a French abbreviation followed by the year, matching the month-only
        // pickers.
        SimpleDateFormat dt = new SimpleDateFormat("MMM yyyy", Locale.FRANCE);
        mBinding.startDateSuiviBordsText.setText(dt.format(mStartCalendar.getTime()));
        mBinding.endDateSuiviBordsText.setText(dt.format(mEndCalendar.getTime()));
    }

    /**
     * Asks which manual centre the new bordereau belongs to, then opens the closing stage dialog.
     */
    private void addManualBor() {
        new AlertDialog.Builder(this)
                .setTitle("Ajouter un bordereau")
                .setItems(MANUAL_CENTRES_LABELS, (dialog, which) -> {
                    ContentValues item = new ContentValues();
                    // The centre is passed as an integer parsed from the manual code, unlike the
                    // text codes kept in mCentres. The dialog opens at the closing stage, because
                    // a new bordereau starts there.
                    item.put("CENTRE", Integer.parseInt(MANUAL_CENTRES[which]));
                    new SuiviBorEditDialogFragment(item, BorsEtaps.BORD_CLOTURE).show(getSupportFragmentManager(), null);
                })
                .create()
                .show();
    }

    private void openDetail(ContentValues row) {
        Intent intent = new Intent(this, SuiviBorDetailActivity.class);
        intent.putExtra("N_BOURDEREAU", row.getAsString("N_BOURDEREAU"));
        intent.putExtra("CENTRE", row.getAsString("CENTRE"));
        // DATE_GEN holds the closing day, so it is sent under the detail screen's
        // bord_cloture_date name.
        intent.putExtra("bord_cloture_date", row.getAsString("DATE_GEN"));
        intent.putExtra("bord_cloture_mont", mont(row));
        // A missing count is sent as 0.
        intent.putExtra("bord_cloture_count", row.getAsLong("CLOTURE_COUNT") == null ? 0L : row.getAsLong("CLOTURE_COUNT"));
        startActivity(intent);
    }

    private static double mont(ContentValues row) {
        // A missing amount counts as 0, both in the sums and in the detail extras.
        Double mont = row.getAsDouble("CLOTURE_MONT");
        return mont == null ? 0 : mont;
    }

    private static String key(ContentValues row) {
        // Builds the Firestore document id. For example, CENTRE "55555" plus N_BOURDEREAU "123"
        // gives "55555123", the key used by mSuiviBors and mSelected.
        return row.getAsString("CENTRE") + row.getAsString("N_BOURDEREAU");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds every loaded row and shows those of the chosen stage; the balance covers the shown
     * rows and the selection the checked ones among them.
     */
    private class SuiviBorAdapter extends RecyclerView.Adapter<SuiviBorAdapter.ViewHolder> {
        /**
         * Holds every page loaded for the current centre and range, in the order the pages
         * arrived.
         */
        private final List<ContentValues> mAll = new ArrayList<>();
        /**
         * The subset of mAll that passes the stage filter; positions in the list refer to this
         * subset.
         */
        private final List<ContentValues> mShown = new ArrayList<>();
        /**
         * Selection is stored by key, not by position, so it survives filter changes and
         * reordering. It is cleared only by clear.
         */
        private final Set<String> mSelected = new HashSet<>();

        void clear() {
            mAll.clear();
            mSelected.clear();
            refresh();
        }

        void add(List<ContentValues> rows) {
            mAll.addAll(rows);
            refresh();
        }

        void refresh() {
            mShown.clear();
            for (ContentValues row : mAll) {
                // Each row's stage is looked up afresh on every refresh, so new Firestore data
                // takes effect without reloading the rows.
                if (mEtapFilter == null || getEtap(mSuiviBors.get(key(row))) == mEtapFilter) {
                    mShown.add(row);
                }
            }
            notifyDataSetChanged();
            updateSums();
        }

        void updateSums() {
            double total = 0;
            double selected = 0;
            // Only the shown rows count. A checked row hidden by the stage filter adds to neither
            // sum, but it stays selected.
            for (ContentValues row : mShown) {
                total += mont(row);
                if (mSelected.contains(key(row))) selected += mont(row);
            }
            mBinding.soldeText.setText(MyUtils.currencyFormat(total));
            mBinding.selectedSoldeText.setText(MyUtils.currencyFormat(selected));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(RowSuiviBor2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ContentValues row = mShown.get(position);
            RowSuiviBor2Binding b = holder.mBinding;
            b.borderauxNumText.setText(row.getAsString("N_BOURDEREAU"));
            b.dateGenText.setText(MyUtils.correctDateFormat(row.getAsString("DATE_GEN")));
            b.montonText.setText(MyUtils.currencyFormat(mont(row)));

            BorsEtaps etap = getEtap(mSuiviBors.get(key(row)));
            // The +1 skips "Tous". For example, BORDS_DEPOSE has ordinal 1 and gets the label
            // "Déposé".
            b.etapText.setText(ETAPS_LABELS[etap.ordinal() + 1]);
            // Both paid stages fall through to default and show the money icon.
            switch (etap) {
                case BORD_CLOTURE:
                    b.etapImageView.setImageResource(R.mipmap.outbox);
                    break;
                case BORDS_DEPOSE:
                    b.etapImageView.setImageResource(R.mipmap.inbox);
                    break;
                case BORDS_VALIDE:
                case FIRST_COMPLIMENT_VALIDE:
                    b.etapImageView.setImageResource(R.mipmap.like);
                    break;
                default:
                    b.etapImageView.setImageResource(R.mipmap.money);
                    break;
            }

            // The listener is cleared first so that rebinding a recycled row fires nothing.
            b.selectedCheckBox.setOnCheckedChangeListener(null);
            b.selectedCheckBox.setChecked(mSelected.contains(key(row)));
            b.selectedCheckBox.setOnCheckedChangeListener((button, checked) -> {
                // The row captured for this binding supplies the key, so toggling updates the
                // right bordereau even after the list is filtered again.
                if (checked) mSelected.add(key(row));
                else mSelected.remove(key(row));
                updateSums();
            });
            // Tapping the row body opens the detail screen; the checkbox only changes the
            // selection.
            b.content.setOnClickListener(v -> openDetail(row));
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final RowSuiviBor2Binding mBinding;

            ViewHolder(RowSuiviBor2Binding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
