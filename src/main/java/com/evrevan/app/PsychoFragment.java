/*
 * Shows a paged list of invoices that contain the listed psychotropic drug codes, fetched over
 * HTTP as SQL text and filtered by a month range, a search text, an invoice type from the toolbar
 * spinner and a chosen date column. Every trigger (spinner, date pickers, search dialog, clear
 * button, settings dialog, load-more button) resets or advances mPage and mSearchText and then
 * calls requestPsycho, which builds a page query and a count query from that shared state. The
 * reply is handled on the UI thread, where stale replies are dropped by request id. Pages are then
 * appended to PsychoAdapter and the total count is shown.
 */
package com.evrevan.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.database.models.Facture;
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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

public class PsychoFragment extends Fragment {
    /**
     * Preference key holding the chosen Date constant's name; it is read when the view is built
     * and written by the settings dialog.
     */
    private static final String LAST_DATE_ID = "psycho_last_date_id";
    private static final String START_DATE_PICKER_TAG = "startDatePicker";
    private static final String END_DATE_PICKER_TAG = "endDatePicker";
    private static final String TAG = "PsychoFragment";


    /**
     * Assigned an empty list in onCreateView; rows shown on screen live in the adapter's own list.
     */
    private List<ContentValues> mValues;
    private String mSearchText;
    /**
     * Zero-based page index; page n is fetched with SKIP 20*n, so it must be reset to 0 whenever
     * the filters change and the adapter is cleared.
     */
    private int mPage;
    /**
     * Incremented by every request so that only the reply carrying the latest id is applied.
     */
    private int mRequestId;
    /**
     * Set while a request is in flight so the load-more button cannot queue a second page; cleared
     * only by the reply or failure of the current request.
     */
    private boolean mLoading;

    /**
     * Month range used by the query; the start is always the first of a month and, after a pick,
     * the end is the last day of its month.
     */
    private Calendar mDefultStartCalendar, mDefultEndCalendar;


    private View mProgressBar;
    private Button mChargePlusButton;
    private View mFinDeListTextView;
    private TextView mSearchTextView;
    private ImageButton mClearButton;
    private ViewGroup mFilterLayout;


    private Spinner mSpinner;

    /**
     * Set only by the spinner listener; until the spinner reports a selection no request is made.
     */
    private Mode mMode;

    /**
     * Chooses whether DATE_SOIN or DATE_FACTURE is used for both the range filter and the
     * ordering.
     */
    private Date mDate;

    private TextView mStartTextView, mEndTextView;

    private TextView mCountFactureTextView;

    /**
     * Owns the displayed rows; cleared on every filter change and appended to page by page.
     */
    private PsychoAdapter mAdapter;

    private RecyclerView mRecyclerView;


    /**
     * Quoted, comma-separated codes spliced straight into the SQL IN clause together with
     * threeSouchesPsychoDci.
     */
    public static String normalePsychoDci = "'16B098','16B108','16B109','03F029','16B021','16B022','16B023','16B024','15A012','15A013','15A014','16B078','16B080','16B043','16B042','16B029'";
    /**
     * Used twice: quoted inside the IN clause, and with quotes stripped as a plain comma list for
     * the per-line test that marks a drug line as three-souches.
     */
    public static String threeSouchesPsychoDci = "'03F013','03F111','15A008','15A009','03F115','15A065','15A066','15A067','15A068','15A069','15A101','03F047','15D033','15D034','03F049','15D062','03F107','03F108','03F109','15D093','16C095'";

    public PsychoFragment() {
        // Required empty public constructor
    }

    /**
     * Declaring an options menu makes the fragment receive onCreateOptionsMenu and
     * onOptionsItemSelected for the search and settings actions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    /**
     * Wires the views, restores the saved date column and sets the default two-to-three-month
     * range. It does not request data itself: the first load comes from the spinner listener once
     * a selection is reported.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState) {

        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);
        View view = inflater.inflate(R.layout.fragment_psycho, container, false);

        ((Toolbar)getActivity().findViewById(R.id.toolbar)).setTitle("Factures Psychotropes");

        mSpinner = view.findViewById(R.id.spinner_nav);
        mSpinner.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.psycho_types, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerAdapter);
        // Every new selection restarts the list from page 0 and also drops any active search,
        // hiding the filter banner.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The mode is chosen by comparing the displayed spinner text, so these labels must
                // match the entries of the psycho_types array exactly; any other label yields
                // Mode.TOUS.
                mMode = parent.getSelectedItem().toString().equals("Factures normales") ? Mode.NORMAL :
                        parent.getSelectedItem().toString().equals("Factures 3 souches") ? Mode.THREE_SOUCHES : Mode.TOUS;
                mAdapter.clear();
                mPage = 0;
                mSearchText = "";
                mFilterLayout.setVisibility(View.GONE);
                requestPsycho(mPage);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The preference stores the enum name; a missing key or any value other than
        // DATE_DE_SOIN's name falls back to DATE_FACTURE.
        mDate = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(LAST_DATE_ID, Date.DATE_FACTURE.toString()).equals(Date.DATE_DE_SOIN.toString()) ?
                Date.DATE_DE_SOIN :
                Date.DATE_FACTURE;

        mProgressBar = view.findViewById(R.id.beneficiareProgressBar);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.beneficiare_recyclerview);

        mCountFactureTextView = view.findViewById(R.id.countFacture);

        mStartTextView = view.findViewById(R.id.start_date_text);
        mEndTextView = view.findViewById(R.id.end_date_text);

        // Default end date: today
        mDefultEndCalendar = Calendar.getInstance();

        // Default start date: first day of the month two months ago
        mDefultStartCalendar = Calendar.getInstance();
        // Setting the day after the month shift makes the result the 1st even when the shift
        // clamped the day, for example from the 31st into a 30-day month.
        mDefultStartCalendar.add(Calendar.MONTH, -2);
        mDefultStartCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // Each picker opens on the month and year currently held in its calendar field.
        mStartTextView.setOnClickListener((v) -> showDatePickerDialog(START_DATE_PICKER_TAG, mDefultStartCalendar));

        mEndTextView.setOnClickListener((v) -> showDatePickerDialog(END_DATE_PICKER_TAG, mDefultEndCalendar));

        // Passing false only fills the labels; no reload happens here because the spinner listener
        // performs the first request.
        setCalender(START_DATE_PICKER_TAG, mDefultStartCalendar, false);

        setCalender(END_DATE_PICKER_TAG, mDefultEndCalendar, false);


        // Connect a layout manager and an adapter to a RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new PsychoAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mFinDeListTextView = view.findViewById(R.id.finDeListTextView);
        mChargePlusButton = view.findViewById(R.id.chargePlusButton);


        // Selecting position 0 puts the spinner on its first type, and that selection drives the
        // initial load through the listener above.
        mSpinner.setSelection(0);


        mValues = new ArrayList<>();

        // The page counter is advanced before the request, and requestPsycho's failure handler
        // steps it back.
        mChargePlusButton.setOnClickListener((v) -> {
            if (mLoading) return;
            requestPsycho(++mPage);
        });


        mFilterLayout = view.findViewById(R.id.filterLayout);
        mSearchTextView = view.findViewById(R.id.filterText);
        mClearButton = view.findViewById(R.id.clearImageButton);


        // Clearing a search restarts from page 0 with an empty search text while keeping the
        // current mode, date column and range.
        mClearButton.setOnClickListener((v) -> {
            mAdapter.clear();
            mPage = 0;
            mSearchText = "";
            mFilterLayout.setVisibility(View.GONE);
            requestPsycho(mPage);
        });


        return view;
    }

    /**
     * Opens a month/year picker seeded from the given calendar. On confirmation it stores a new
     * calendar in the matching range field and reloads through setCalender.
     */
    public void showDatePickerDialog(String dateTag, Calendar calendar) {

        // Calendar.MONTH is zero-based, and the picker's listener reports months on the same
        // scale, so values pass through unchanged.
        MonthYearPickerDialogFragment dialogFragment = MonthYearPickerDialogFragment
                .getInstance(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), dateTag.equals(START_DATE_PICKER_TAG) ? "À partir de" : "Jusqu'à", Locale.FRANCE);

        dialogFragment.show(getParentFragmentManager(), null);

        dialogFragment.setOnDateSetListener((year, monthOfYear) -> {

            final Calendar calendar1 = Calendar.getInstance();
            // The day is set to 1 before changing month and year so that today's day number cannot
            // overflow into the next month, for example the 31st in a 30-day month.
            calendar1.set(Calendar.DAY_OF_MONTH, 1);
            calendar1.set(Calendar.MONTH, monthOfYear);
            calendar1.set(Calendar.YEAR, year);

            // For the end bound the last day of the picked month is reached by going to the 1st of
            // the next month and stepping back one day. For example, February of a leap year goes
            // to the 1st of March and then back to the 29th, so the whole month is included.
            if (dateTag.equals(END_DATE_PICKER_TAG)) {
                // add one month and change day of month to last month day
                calendar1.add(Calendar.MONTH, 1);
                calendar1.set(Calendar.DAY_OF_MONTH, 1);
                calendar1.add(Calendar.DAY_OF_MONTH, -1);
                mDefultEndCalendar = calendar1;
            } else {
                mDefultStartCalendar = calendar1;
            }

            setCalender(dateTag, calendar1, true);
        });

    }

    /**
     * Formats the month as an abbreviated French month name and year for the start or end label;
     * with reload it restarts the list at page 0. It keeps mSearchText, so an active search stays
     * applied to the new range.
     */
    public void setCalender(String DATE_PICKER_TAG, Calendar c, boolean reload) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy", Locale.FRANCE);

        if (DATE_PICKER_TAG.equals(START_DATE_PICKER_TAG)) {
            mStartTextView.setText(sdf.format(c.getTime()));

        } else if (DATE_PICKER_TAG.equals(END_DATE_PICKER_TAG)) {
            mEndTextView.setText(sdf.format(c.getTime()));
        }

        if (reload) {
            mAdapter.clear();
            mPage = 0;
            requestPsycho(0);
        }
    }

    /**
     * Sends one combined request carrying the page query and the count query built from the
     * current state. Its callback runs on a background thread and hands the parsed reply to the
     * handlers on the UI thread.
     */
    private void requestPsycho(int page) {

        // Captured by the callbacks below; if any newer request has been made by the time a reply
        // arrives, the ids differ and the reply is ignored.
        final int requestId = ++mRequestId;
        mLoading = true;

        // A fresh list may follow one that hit its end, so the end marker is hidden and the
        // load-more button shown again.
        if (page == 0) {
            mFinDeListTextView.setVisibility(View.GONE);
            mChargePlusButton.setVisibility(View.VISIBLE);
        }

        final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE);

        // Swaps the shared fields rather than local copies, so BETWEEN always gets the earlier
        // date first and later pages and pickers see the swapped range.
        if (mDefultStartCalendar.after(mDefultEndCalendar)) {
            Calendar temp = mDefultStartCalendar;
            mDefultStartCalendar = mDefultEndCalendar;
            mDefultEndCalendar = temp;
        }

        final String startDate = sdf.format(mDefultStartCalendar.getTime());
        final String endDate = sdf.format(mDefultEndCalendar.getTime());

        // Page query with the FIRST/SKIP window; the count query built in the enqueue call below
        // omits the window so it counts every matching invoice.
        String psychoSql = getPsychoSql(startDate, endDate, true, false);

        mProgressBar.setVisibility(View.VISIBLE);

        mCountFactureTextView.setVisibility(View.GONE);

        // Both handlers return early when the fragment is no longer attached, because
        // getActivity() is then null and the UI cannot be updated.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    if (requestId != mRequestId) return;
                    mLoading = false;
                    // Step back so the load-more button asks for the same page again.
                    mPage = page - 1;
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Erreur de connexion", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // if activity is dead
                final Activity activity = getActivity();
                if (activity == null) return;

                // The body is read here on the callback thread; an unsuccessful status leaves it
                // null, in which case only the loading flag is cleared.
                final String body = response.isSuccessful() ? response.body().string() : null;
                activity.runOnUiThread(() -> {
                    // a reply to a request replaced by a newer one is dropped
                    if (requestId != mRequestId) return;
                    mLoading = false;
                    if (body == null) return;
                    try {
                        // The reply is expected to be a JSON array whose element 0 holds the page
                        // rows and element 1 the count rows, in the order the two queries are
                        // passed to HttpHelper.call.
                        final JSONArray jsonArray = new JSONArray(body);
                        handleGetPsycho((JSONArray) jsonArray.get(0));
                        handleGetCountPsycho((JSONArray) jsonArray.get(1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        };

        // FirebasePerfOkHttpClient.enqueue runs the call asynchronously through OkHttp while
        // recording its network timing, then invokes the callback.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(), null, psychoSql, getPsychoSql(startDate, endDate, false, true)), callback);

    }

    /**
     * Builds one SQL statement. The inner select joins invoice headers, beneficiaries, detail
     * lines and drugs, keeps lines whose drug code is listed and whose chosen date lies in the
     * range, and applies the optional search. It then groups back to one row per invoice, ordered
     * by the chosen date. The outer select applies paging or counting and the type filter.
     */
    private String getPsychoSql(final String startDate, final String endDate, final boolean isFilted, final boolean isCount) {
        // Quotes are doubled so the search text stays inside its SQL literal
        final String searchText = mSearchText == null ? null : mSearchText.toUpperCase(Locale.ROOT).replace("'", "''");
        // The page is cut after the type filter, so that each page holds 20 invoices of that type.
        String psychoSql = "select " + (isFilted ? "FIRST 20 SKIP (20*" + mPage + ") " : "") + (isCount ? "count(*)" : "*") + " from ( " +
                "select e.N_FACTURE,e.DATE_FACTURE,e.DATE_SOIN,e.N_ASSURE,e.RANG_AD," +
                "b.NOM,b.PRENOM,b.NOM_ASSURE,b.PRENOM_ASSURE" +
                (MyUtils.canUseListAggrigatorAndReplace(getActivity()) ?
                        ",list(trim(m.NOM_COMMERCIAL) || ' ' || trim(m.DOSAGE) || ' ' || trim(m.CONDITIONNEMENT), '##') " +
                                "as list_nom_commercial,list(df.QUANT, '##') " +
                                "as list_quant,list(df.DUREE_TRAIT, '##')" +
                                " as list_duree,list(iif((',"+ threeSouchesPsychoDci.replace("'","") +",' containing ',' || m.CODE_DCI || ','), 1, 0),'') as is3Souches"
                        : "") +
                " from entetefact e inner join beneficiaire b on b.NO_ASSURE = e.N_ASSURE and b.RANG_AD = e.RANG_AD " +
                "inner join detail_fact df on df.N_FACTURE = e.N_FACTURE inner join medicament m on m.N_ENREGISTREMENT = df.N_ENREGISTREMENT " +
                "where m.CODE_DCI in (" + threeSouchesPsychoDci + ", " + normalePsychoDci + ") AND " + (mDate == Date.DATE_DE_SOIN ? "e.DATE_SOIN" : "e.DATE_FACTURE") + " BETWEEN '" + startDate + "' AND '" + endDate + "'" +
                ((mSearchText != null && !mSearchText.isEmpty()) ? " AND (trim(b.NOM) LIKE '" + searchText + "%' OR " +
                        "trim(b.PRENOM) LIKE '" + searchText + "%' OR " +
                        "trim(b.NOM) ||' '|| trim(b.PRENOM) LIKE '" + searchText + "%'" +
                        " OR e.N_ASSURE LIKE '" + searchText + "%' OR e.N_FACTURE LIKE '" + searchText + "%')" : "") +
                " group by e.N_FACTURE,e.DATE_FACTURE,e.DATE_SOIN,e.N_ASSURE,e.RANG_AD,b.NOM,b.PRENOM,b.NOM_ASSURE,b.PRENOM_ASSURE" +
                " order by " + (mDate == Date.DATE_DE_SOIN ? "e.DATE_SOIN" : "e.DATE_FACTURE") +
                ") " +
                ((mMode != Mode.TOUS) ? "where " + (mMode == Mode.THREE_SOUCHES ? "(IS3SOUCHES != '0') AND (IS3SOUCHES != '00') AND (IS3SOUCHES != '000') AND (IS3SOUCHES != '0000') AND (IS3SOUCHES != '00000')" :
                        "(IS3SOUCHES = '0') OR (IS3SOUCHES = '00') or (IS3SOUCHES = '000')  or (IS3SOUCHES = '0000') or (IS3SOUCHES = '00000')") : "");
        // In NORMAL mode only digit strings of one to five zeros pass, meaning no line is
        // three-souches; THREE_SOUCHES keeps the other strings. For example, a three-line invoice
        // whose middle line matches gives "010" and appears only in THREE_SOUCHES, while TOUS adds
        // no outer condition.
        return psychoSql;
    }

    /**
     * An empty page means the previous page was the last, so the end marker replaces the load-more
     * button; otherwise the rows are converted by MyUtils.fill and appended.
     */
    private void handleGetPsycho(final JSONArray jsonArray) throws JSONException {


            // This runs on the UI thread from the response handler, and runOnUiThread then
            // executes its action at once.
            if (jsonArray.length() == 0) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        mFinDeListTextView.setVisibility(View.VISIBLE);
                        mChargePlusButton.setVisibility(View.GONE);
                    });
            }

            // The progress bar is hidden here and also on failure, so every shown reply ends the
            // spinner, including an empty page.
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    mProgressBar.setVisibility(View.GONE);
                    if (jsonArray.length() != 0) {
                        mAdapter.addAll(MyUtils.fill(jsonArray));
                    }
                });

    }

    /**
     * Reads the total from the key COUNT in the first object of the count result and shows it; a
     * missing key throws JSONException, which the caller catches.
     */
    private void handleGetCountPsycho(final JSONArray jsonArray) throws JSONException {

            final String count = jsonArray.getJSONObject(0).getString("COUNT");

            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    mCountFactureTextView.setVisibility(View.VISIBLE);
                    mCountFactureTextView.setText("Le résultat est " + count + " factures");
                });

    }

    /**
     * Builds a custom search dialog whose OK button hands the typed text to searching and whose
     * cancel button only dismisses it.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
        builder.setView(view);

        AlertDialog dialog = builder.create();

        TextView title = view.findViewById(R.id.title);
        title.setText("Rechercher");

        TextInputLayout textInputLayout = view.findViewById(R.id.text_input);
        textInputLayout.setHint("Rechercher");
        // Input is forced to capitals; getPsychoSql upper-cases it again, so a pasted lowercase
        // text still matches the same way.
        textInputLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        textInputLayout.getEditText().requestFocus();

        MaterialButton okBtn = view.findViewById(R.id.ok_btn);
        okBtn.setText("Rechercher");
        MaterialButton cancelBtn = view.findViewById(R.id.cancel_btn);

        // The progress bar is shown before the request starts so the cleared list is not shown
        // without feedback.
        okBtn.setOnClickListener((v) -> {
            mProgressBar.setVisibility(View.VISIBLE);
            searching(textInputLayout.getEditText().getEditableText().toString());
            dialog.dismiss();
        });

        cancelBtn.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        // Then display the dialog
        dialog.show();
    }

    /**
     * Starts a new search from page 0 and shows the banner with the searched text. The clear
     * button undoes this state.
     */
    private void searching(String searchText) {
        mAdapter.clear();
        mFilterLayout.setVisibility(View.VISIBLE);
        mSearchTextView.setText("Résultat pour: " + searchText);
        mPage = 0;
        // Must be assigned before requestPsycho, because getPsychoSql reads mSearchText when
        // building both queries.
        mSearchText = searchText;
        requestPsycho(0);
    }

    /**
     * Inflates the search and settings actions enabled by setHasOptionsMenu in onCreate.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_medicament_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Dispatches the two menu actions to their dialogs; other items go only to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        if (itemId == R.id.action_search) {
            showDialog();
        } else if (itemId == R.id.action_config) {
            showConfigDialog();
        }


        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Lets the user pick which date column filters and orders the list. The choice is saved under
     * LAST_DATE_ID so it survives restarts, then applied to mDate with a reload from page 0.
     */
    private void showConfigDialog() {
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.psycho_config_alert_dialog_layout, null);
            RadioGroup radioGroup = view.findViewById(R.id.orderByRadioGroup);
            MaterialButton submitBtn = view.findViewById(R.id.submit_btn);
            MaterialButton cancelBtn = view.findViewById(R.id.cancel_btn);


            // The radio group starts on the saved choice, with the same fallback to DATE_FACTURE
            // used in onCreateView.
            radioGroup.check(PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .getString(LAST_DATE_ID, Date.DATE_FACTURE.toString()).equals(Date.DATE_DE_SOIN.toString()) ?
                    R.id.dateDeSoinRadioButton :
                    R.id.dateFactureRadioButton);

            final AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                    .setView(view)
                    .create();
            dialog.show();

            // Saves the preference with apply, which writes asynchronously, and sets mDate
            // directly so the reload does not depend on the write finishing.
            submitBtn.setOnClickListener((v) -> {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor.putString(LAST_DATE_ID, (radioGroup.getCheckedRadioButtonId() == R.id.dateDeSoinRadioButton ? Date.DATE_DE_SOIN : Date.DATE_FACTURE).toString());
                editor.apply();
                mDate = radioGroup.getCheckedRadioButtonId() == R.id.dateDeSoinRadioButton ? Date.DATE_DE_SOIN : Date.DATE_FACTURE;
                mAdapter.clear();
                mPage = 0;
                requestPsycho(0);
                dialog.dismiss();
            });

            cancelBtn.setOnClickListener((v) -> {
                dialog.dismiss();
            });
        }
    }


    /**
     * Chosen from the spinner labels; TOUS applies no type condition in the outer SQL.
     */
    private enum Mode {TOUS, NORMAL, THREE_SOUCHES;}

    /**
     * Its constant names are what the preference stores and compares.
     */
    private enum Date {DATE_DE_SOIN, DATE_FACTURE;}

    /**
     * Holds the invoice rows as ContentValues keyed by the upper-case column names in the reply.
     * Each row is bound to a card whose links open the invoice detail or the patient page.
     */
    public class PsychoAdapter extends RecyclerView.Adapter<PsychoAdapter.PsychoHolder> {

        /**
         * Mutable list owned by the adapter; addAll and clear change it in place, while replace
         * swaps in the caller's list.
         */
        List<ContentValues> mFacturesList = new ArrayList<ContentValues>();


        @Override
        public PsychoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_psycho, parent, false);
            return new PsychoHolder(view);
        }


        /**
         * Copies the row's columns into the card and builds the drug summary. Click listeners are
         * attached on every bind, so each recycled card always acts on its current row.
         */
        @Override
        public void onBindViewHolder(PsychoHolder holder, int position) {
            ContentValues values = mFacturesList.get(position);

            String nFacture = values.getAsString("N_FACTURE");
            String dateFacture = values.getAsString("DATE_FACTURE");
            String dateSoin = values.getAsString("DATE_SOIN");
            String nAssure = values.getAsString("N_ASSURE");
            String rangAd = values.getAsString("RANG_AD");
            String nom = values.getAsString("NOM");
            String prenom = values.getAsString("PRENOM");
            String nomAssure = values.getAsString("NOM_ASSURE");
            String prenomAssure = values.getAsString("PRENOM_ASSURE");
            String list_nom_commercial = values.getAsString("LIST_NOM_COMMERCIAL");
            String list_quant = values.getAsString("LIST_QUANT");
            String list_duree = values.getAsString("LIST_DUREE");
            String is3Souches = values.getAsString("IS3SOUCHES");



            // The four aggregated columns exist only when the query included the list columns, so
            // the drug summary and three-souches badge are set only when all are present.
            if(list_nom_commercial != null && list_quant != null && list_duree != null && is3Souches != null) {
                // The three lists come from the same grouped lines with the same '##' separator,
                // so index i in each array describes the same drug line.
                String[] list_nom_commercial_array = list_nom_commercial.split("##");
                String[] list_quant_array = list_quant.split("##");
                String[] list_duree_array = list_duree.split("##");

                StringBuilder contentStringBuilder = new StringBuilder();

                // The first drug is written without a separator line; later drugs are preceded by
                // one. For example, names "A##B", quantities "1##3" and durations "30##15" give A,
                // then 1 Unite (30 Jours), a dashed line, B, then 3 Unites (15 Jours).
                contentStringBuilder.append(list_nom_commercial_array[0]);
                contentStringBuilder.append("\n");
                contentStringBuilder.append(list_quant_array[0] + (list_quant_array[0].equals("1") ? " Unite " : " Unites "));
                contentStringBuilder.append("("+ list_duree_array[0] +" Jours)");
                for (int i = 1; i < list_nom_commercial_array.length; i++) {
                    contentStringBuilder.append("\n----------------------\n");
                    contentStringBuilder.append(list_nom_commercial_array[i]);
                    contentStringBuilder.append("\n");
                    contentStringBuilder.append(list_quant_array[i] + (list_quant_array[i].equals("1") ? " Unite " : " Unites "));
                    contentStringBuilder.append("("+ list_duree_array[i] +" Jours)");
                }

                holder.lesMedicamentsText.setText(contentStringBuilder.toString());

                // The digit string is parsed as a number, so any 1 among the zeros gives a
                // non-zero value: "010" parses to 10 and shows the badge, while "000" parses to 0
                // and hides it.
                holder.threeSouchesIndicator.setVisibility(Integer.parseInt(is3Souches) != 0 ? View.VISIBLE : View.GONE);

            }




            holder.dateFactureText.setText(dateFacture);
            holder.dateSoinText.setText(dateSoin);


            holder.nFactureText.setText(nFacture);

            holder.nAssureText.setText(nAssure + "-" + rangAd);

            holder.nomMaladeText.setText(nom + " " + prenom);

            // Opens the invoice detail screen for this row's invoice number, from either the
            // number text or its arrow icon.
            View.OnClickListener navToFactureDetailActivity = (v) -> {
                Intent factureDetailIntent = new Intent(getActivity(), FactureDetailActivity.class);
                factureDetailIntent.putExtra(Facture.N_FACTURE, nFacture);
                factureDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(factureDetailIntent);
            };

            holder.nFactureText.setOnClickListener(navToFactureDetailActivity);
            holder.goToNFactureImageViewButton.setOnClickListener(navToFactureDetailActivity);

            // Passes the patient and insured identity fields read from this row to the patient
            // page.
            View.OnClickListener navToAssurePageActivity = (v) -> {
                Intent assurePageIntent = new Intent(getActivity(), MaladDetailActivity.class);
                assurePageIntent.putExtra("NOM", nom);
                assurePageIntent.putExtra("PRENOM", prenom);
                assurePageIntent.putExtra("N_ASSURE", nAssure);
                assurePageIntent.putExtra("RANG_AD", rangAd);
                assurePageIntent.putExtra("NOM_ASSURE", nomAssure);
                assurePageIntent.putExtra("PRENOM_ASSURE", prenomAssure);

                getActivity().startActivity(assurePageIntent);
            };

            holder.nAssureText.setOnClickListener(navToAssurePageActivity);
            holder.nomMaladeText.setOnClickListener(navToAssurePageActivity);
            holder.goToAssurePageImageViewButton.setOnClickListener(navToAssurePageActivity);
        }


        @Override
        public int getItemCount() {
            return mFacturesList.size();
        }

        /**
         * Replaces the backing list by reference and redraws everything.
         */
        public void replace(List<ContentValues> list) {
            mFacturesList = list;
            notifyDataSetChanged();
        }


        /**
         * Appends a page below the existing rows; a full redraw is requested rather than an insert
         * range.
         */
        public void addAll(List<ContentValues> temps) {
            mFacturesList.addAll(temps);
            notifyDataSetChanged();
        }

        /**
         * Empties the list in place and redraws, used before every reload from page 0.
         */
        public void clear() {
            mFacturesList.clear();
            notifyDataSetChanged();
        }

        /**
         * Looks up the card's views once when a row layout is inflated, so binding only sets text
         * and listeners.
         */
        class PsychoHolder extends RecyclerView.ViewHolder {
            View parent;
            TextView nFactureText;
            TextView dateFactureText;
            TextView dateSoinText;
            TextView nAssureText;
            TextView nomMaladeText;
            TextView lesMedicamentsText;
            TextView threeSouchesIndicator;
            ImageView goToAssurePageImageViewButton;
            ImageView goToNFactureImageViewButton;

            public PsychoHolder(View view) {
                super(view);
                parent = view;
                nFactureText = (TextView) view.findViewById(R.id.n_facture_text);
                dateFactureText = (TextView) view.findViewById(R.id.date_facture_text);
                dateSoinText = (TextView) view.findViewById(R.id.date_soin_text);
                nomMaladeText = (TextView) view.findViewById(R.id.nomMalade_text);
                nAssureText = (TextView) view.findViewById(R.id.n_assure_text);
                threeSouchesIndicator = (TextView) view.findViewById(R.id.threeSouchesIndicator);
                lesMedicamentsText = (TextView) view.findViewById(R.id.medicaments_text);
                goToAssurePageImageViewButton = (ImageView) view.findViewById(R.id.goToAssurePageImageViewButton);
                goToNFactureImageViewButton = (ImageView) view.findViewById(R.id.goToNFactureImageViewButton);
            }
        }
    }
}
