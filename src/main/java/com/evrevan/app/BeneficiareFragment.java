/*
 * Shows a paged, searchable list of beneficiaries for a month range and sort order chosen by the
 * user, plus two totals. Every reload goes through requestBeneficiare, which builds the query from
 * the shared state (page, date bounds, search text, order) and hands the JSON reply to handlers
 * that post results to the UI thread. The date pickers, the search dialog, the clear button and
 * the sort dialog each reset the page to 0, clear the adapter and request again. The load-more
 * button asks for the next page, and the sort order persists in default shared preferences.
 */
package com.evrevan.app;

import android.app.Activity;
import android.content.ContentValues;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.database.models.Beneficiaire;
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
import org.json.JSONObject;

public class BeneficiareFragment extends Fragment {

    private static final String TAG = BeneficiareFragment.class.getSimpleName();
    /**
     * Preference key under which the sort order is saved as the enum constant's name.
     */
    private static final String LAST_ORDER_BY_ID = "beneficiare_last_order_by_id";
    private static final String START_DATE_PICKER_TAG = "startDatePicker";
    private static final String END_DATE_PICKER_TAG = "endDatePicker";
    private RecyclerView mRecyclerView;
    private BeneficiareAdapter mAdapter;
    private TextView mStartTextView;
    private TextView mEndTextView;
    private View mFinDeListTextView;
    private Button mChargePlusButton;
    private View mProgressBar;
    private TextView mCountAssure;
    private TextView mCountAyonDroit;
    private ViewGroup mFilterLayout;
    private TextView mSearchTextView;
    private ImageButton mClearButton;
    /**
     * Null or empty means no filter, so the unfiltered request and the totals are used.
     */
    private String mSearchText;
    /**
     * Inclusive upper bound of the range. It starts as the current instant; once picked, it is the
     * last day of the chosen month.
     */
    private Calendar mDefultEndCalendar;
    private Calendar mDefultStartCalendar;
    /**
     * Zero-based index of the most recently requested page, incremented by the load-more button.
     */
    private int mPage;
    private List<ContentValues> mValues;
    private OrderBy mOrderBy;
    private ViewGroup mCountsLinierLayout;


    public BeneficiareFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Access is checked before any view is built.
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);

        View view = inflater.inflate(R.layout.fragment_beneficiare,
                container, false);

        ((Toolbar)getActivity().findViewById(R.id.toolbar)).setTitle("Bénéficiaires");

        mProgressBar = view.findViewById(R.id.beneficiareProgressBar);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.beneficiare_recyclerview);

        mStartTextView = (TextView) view.findViewById(R.id.start_date_text);
        mEndTextView = (TextView) view.findViewById(R.id.end_date_text);

        // The default range covers twelve calendar months including the current one: with today in
        // March, the start becomes 1 April of the previous year and the end is now.
        mDefultEndCalendar = Calendar.getInstance();
        mDefultStartCalendar = Calendar.getInstance();
        mDefultStartCalendar.add(Calendar.MONTH, -11);
        mDefultStartCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // Assign a listener to the date views for showing the dialogs
        mStartTextView.setOnClickListener((l) -> {showDatePickerDialog(START_DATE_PICKER_TAG, mDefultStartCalendar); });
        mEndTextView.setOnClickListener((l) -> {showDatePickerDialog(END_DATE_PICKER_TAG, mDefultEndCalendar); });

        // Passing false only updates the labels, because the adapter is not created yet and the
        // first request is made explicitly below.
        setCalender(START_DATE_PICKER_TAG, mDefultStartCalendar, false);
        setCalender(END_DATE_PICKER_TAG, mDefultEndCalendar, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new BeneficiareAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);


        mFinDeListTextView = view.findViewById(R.id.finDeListTextView);
        mChargePlusButton = (Button) view.findViewById(R.id.chargePlusButton);
        mCountAssure = (TextView) view.findViewById(R.id.countAssure);
        mCountAyonDroit = (TextView) view.findViewById(R.id.countAyonDroit);
        mCountsLinierLayout = (ViewGroup)view.findViewById(R.id.countsLinierLayout);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Any stored value other than NUM_FACTURES, including a missing one, falls back to
        // MONT_TOT.
        mOrderBy = prefs.getString(LAST_ORDER_BY_ID, OrderBy.MONT_TOT.toString()).equals(OrderBy.NUM_FACTURES.toString()) ?
                OrderBy.NUM_FACTURES : OrderBy.MONT_TOT;

        isAllowedToShowTotals();

        mPage  = 0;
        // This must come after the lookups above, since requestBeneficiare touches the progress
        // bar, the counts layout, the end-of-list text and the load-more button.
        requestBeneficiare(mPage);

        mValues = new ArrayList<>();

        mChargePlusButton.setOnClickListener((o) ->{
            requestBeneficiare(++mPage);
        });

        mFilterLayout = (ViewGroup)view.findViewById(R.id.filterLayout);
        mSearchTextView = (TextView) view.findViewById(R.id.filterText);
        mClearButton = (ImageButton) view.findViewById(R.id.clearImageButton);
        // Dropping the search text makes the next request unfiltered and lets
        // isAllowedToShowTotals restore the totals.
        mClearButton.setOnClickListener((l) -> {
            mAdapter.clear();
            mPage  = 0;
            mSearchText = "";
            mFilterLayout.setVisibility(View.GONE);
            requestBeneficiare(mPage);
        });


        return view;
    }

    /**
     * The tag selects both the dialog title and which bound the chosen month replaces.
     */
    public void showDatePickerDialog(String tag, Calendar calendar) {

        MonthYearPickerDialogFragment dialog = MonthYearPickerDialogFragment
                .getInstance(calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR), tag.equals(START_DATE_PICKER_TAG) ? "À partir de":"Jusqu'à", Locale.FRANCE);

        dialog.show(getParentFragmentManager(), null);

        dialog.setOnDateSetListener((year, monthOfYear) -> {

            Calendar tmpCalendar = Calendar.getInstance();
            // Day 1 is set before the month, so a current day of 31 cannot roll a shorter month
            // forward into the next one.
            tmpCalendar.set(Calendar.DAY_OF_MONTH, 1);
            tmpCalendar.set(Calendar.MONTH, monthOfYear);
            tmpCalendar.set(Calendar.YEAR, year);

            // The end bound moves to the month's last day: February becomes 1 March, then one day
            // earlier, so 28 or 29 February.
            if(tag.equals(END_DATE_PICKER_TAG)) {
                tmpCalendar.add(Calendar.MONTH, 1);
                tmpCalendar.set(Calendar.DAY_OF_MONTH, 1);
                tmpCalendar.add(Calendar.DATE, -1);
                mDefultEndCalendar = tmpCalendar;
            } else {
                mDefultStartCalendar = tmpCalendar;
            }

            setCalender(tag, tmpCalendar, true);
        });
    }

    /**
     * Formats the calendar as an abbreviated French month and year into the label matching the
     * tag. When filter is true, it also restarts the list from page 0.
     */
    public void setCalender(String tag, Calendar calendar, boolean filter) {

        SimpleDateFormat dt = new SimpleDateFormat("MMM yyyy", Locale.FRANCE);

        if(tag.equals(START_DATE_PICKER_TAG)) {
            mStartTextView.setText(dt.format(calendar.getTime()));
        } else if (tag.equals(END_DATE_PICKER_TAG)) {
            mEndTextView.setText(dt.format(calendar.getTime()));
        }

        if(filter) {
            mAdapter.clear();
            mPage  = 0;
            requestBeneficiare(mPage);
        }
    }

    /**
     * Totals are hidden for the VENDEUR role and shown for every other role.
     */
    private void isAllowedToShowTotals() {
        if(MyUtils.Role.VENDEUR == MyUtils.getUserRole(getActivity())) {
            mCountsLinierLayout.setVisibility(View.GONE);
        } else {
            mCountsLinierLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the shared range, search text and sort order, and fills the matching string resource.
     * The list query and both count queries use the same dd.MM.yyyy bounds.
     */
    private void requestBeneficiare(int page) {

        // A fresh first page undoes the end-of-list state left by an earlier empty page.
        if(page == 0) {
            mFinDeListTextView.setVisibility(View.GONE);
            mChargePlusButton.setVisibility(View.VISIBLE);
        }

        SimpleDateFormat dt = new SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE);

        // If the start was picked after the end, the two fields are swapped in place, so the
        // stored bounds themselves stay ordered for later requests.
        if (mDefultStartCalendar.after(mDefultEndCalendar)) {
            Calendar tmpEndCalendar = mDefultStartCalendar;
            mDefultStartCalendar = mDefultEndCalendar;
            mDefultEndCalendar = tmpEndCalendar;
        }

        String startDate = dt.format(mDefultStartCalendar.getTime());
        String endDate = dt.format(mDefultEndCalendar.getTime());

        // The enum constant MONT_TOT maps to the server value MONT_TOTAL.
        String order = mOrderBy == OrderBy.NUM_FACTURES ? "NUM_FACTURES" : "MONT_TOTAL";

        String request;
        if(mSearchText != null && !mSearchText.isEmpty() ) {
            request = getString(R.string.http_all_benficiare_search,
                                Integer.toString(page),
                                startDate,
                                endDate,
                                mSearchText.toUpperCase(),
                                order);
            // Totals are hidden while searching because the count queries are not filtered by the
            // search text.
            mCountsLinierLayout.setVisibility(View.GONE);
        } else {
            request = getString(R.string.http_all_benficiare,
                                Integer.toString(page),
                                startDate,
                                endDate,
                                order);
            isAllowedToShowTotals();
        }

        mProgressBar.setVisibility(View.VISIBLE);

        Call call = HttpHelper.call(getActivity(), null, request,
                String.format(getString(R.string.http_count_assure),
                        startDate,
                        endDate),
                String.format(getString(R.string.http_count_ayon_droit),
                        startDate,
                        endDate));

        // OkHttp runs these callbacks off the main thread, which is why every view change below
        // goes through runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    mProgressBar.setVisibility(View.GONE);
                    // Step back so the load-more button asks for the same page again.
                    if (mPage == page) {
                        mPage = page - 1;
                    }
                    Toast.makeText(activity, "Erreur de connexion, veuillez réessayer.", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {

                if (getActivity() == null) {
                    // Fragment is detached, the UI no longer exists
                    return;
                }

                if (response.isSuccessful()) {

                    try {

                        // Elements 0, 1 and 2 of the reply are, in order, the beneficiary rows,
                        // the insured count and the dependant count.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        JSONArray jsonBeneficiareArray = (JSONArray) jsonArray.get(0);

                        handleGetBeneficiare(jsonBeneficiareArray);

                        JSONArray countAssureArray = jsonArray.getJSONArray(1);

                        handleGetCountAssure(countAssureArray);

                        JSONArray countAyonDroitArray = jsonArray.getJSONArray(2);

                        // The rows are posted before the counts are parsed, so a malformed count
                        // still leaves the page visible.
                        handleGetCountAyonDroit(countAyonDroitArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * Converts each JSON row to ContentValues, keeping only the optional fields that are non-null.
     * The whole page is then appended to the adapter in one UI-thread batch.
     */
    private void handleGetBeneficiare(final JSONArray benficiareJsonArray) throws JSONException {

        List<ContentValues> val = new ArrayList<>();

        // An empty page marks the end of the list and hides the load-more button. The empty batch
        // below is still posted, which hides the progress bar.
        if(benficiareJsonArray.length() == 0 && getActivity() != null ) {
            getActivity().runOnUiThread(() -> {
                mFinDeListTextView.setVisibility(View.VISIBLE);
                mChargePlusButton.setVisibility(View.GONE);
            });
        }

        for (int i = 0; i < benficiareJsonArray.length(); i++) {

            ContentValues v = new ContentValues();

            JSONObject jsonObject = benficiareJsonArray.getJSONObject(i);

            // The display name is read from NOMPRE only when PRENOM is present; otherwise a
            // placeholder is stored.
            if (!jsonObject.isNull(Beneficiaire.PRENOM)) {
                String name = jsonObject.getString(Beneficiaire.NOMPRE);
                v.put(Beneficiaire.NOMPRE, MyUtils.buitifyName(name));
            } else {
                v.put(Beneficiaire.NOMPRE, "(sans nom)");
            }

            // These two fields are required: getString throws JSONException when either is
            // missing, which drops the whole page.
            v.put(Beneficiaire.N_ASSURE, jsonObject.getString(Beneficiaire.N_ASSURE));
            v.put(Beneficiaire.RANG_AD, jsonObject.getString(Beneficiaire.RANG_AD));

            if (!jsonObject.isNull(Beneficiaire.NOM)) {
                v.put(Beneficiaire.NOM, jsonObject.getString(Beneficiaire.NOM));
            }

            if (!jsonObject.isNull(Beneficiaire.PRENOM)) {
                v.put(Beneficiaire.PRENOM, jsonObject.getString(Beneficiaire.PRENOM));
            }

            if (!jsonObject.isNull(Beneficiaire.NOM_ASSURE)) {
                v.put(Beneficiaire.NOM_ASSURE, jsonObject.getString(Beneficiaire.NOM_ASSURE));
            }

            if (!jsonObject.isNull(Beneficiaire.PRENOM_ASSURE)) {
                v.put(Beneficiaire.PRENOM_ASSURE, jsonObject.getString(Beneficiaire.PRENOM_ASSURE));
            }

            if (!jsonObject.isNull(Beneficiaire.NUM_FACTURES)) {
                v.put(Beneficiaire.NUM_FACTURES, jsonObject.getString(Beneficiaire.NUM_FACTURES));
            }

            if (!jsonObject.isNull(Beneficiaire.MONT_TOTAL)) {
                v.put(Beneficiaire.MONT_TOTAL, jsonObject.getString(Beneficiaire.MONT_TOTAL));
            }

            val.add(v);
        }

        if (getActivity() != null) {

            getActivity().runOnUiThread(() -> {
                // The progress bar is hidden here, once a page has been parsed, or when the request fails.
                mProgressBar.setVisibility(View.GONE);
                mAdapter.add(val);
            });
        }
    }

    /**
     * The count is read from the COUNT field of the first object. An empty array throws
     * JSONException before the label is touched.
     */
    private void handleGetCountAssure(final JSONArray benficiareJsonArray) throws JSONException {

        JSONObject jsonObject = benficiareJsonArray.getJSONObject(0);

        String count = jsonObject.getString("COUNT");

        if (getActivity() != null) {

            getActivity().runOnUiThread( () -> mCountAssure.setText(count));
        }
    }

    /**
     * Same shape as the insured count, but fills the dependant label.
     */
    private void handleGetCountAyonDroit(final JSONArray benficiareJsonArray) throws JSONException {

        JSONObject jsonObject = benficiareJsonArray.getJSONObject(0);

        String count = jsonObject.getString("COUNT");

        if (getActivity() != null) {

            getActivity().runOnUiThread(() -> mCountAyonDroit.setText(count));
        }
    }

    /**
     * The custom layout supplies its own buttons, so each click listener dismisses the dialog
     * itself.
     */
    private void showDialog(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        View dialogLayout = getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
        alertDialogBuilder.setView(dialogLayout);

        AlertDialog dialog = alertDialogBuilder.create();

        TextView title = (TextView) dialogLayout.findViewById(R.id.title);
        title.setText("Rechercher");

        TextInputLayout textInputLayout = (TextInputLayout) dialogLayout.findViewById(R.id.text_input);
        textInputLayout.setHint("Bénéficiaire");
        // Input is forced to upper case as it is typed, and the request upper-cases it again.
        textInputLayout.getEditText().setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        textInputLayout.getEditText().requestFocus();

        MaterialButton ok_btn = (MaterialButton) dialogLayout.findViewById(R.id.ok_btn);
        ok_btn.setText("Rechercher");

        MaterialButton cancel_btn = (MaterialButton) dialogLayout.findViewById(R.id.cancel_btn);

        ok_btn.setOnClickListener((l) ->{

            mProgressBar.setVisibility(View.VISIBLE);
            // Empty text becomes an empty mSearchText, so the request falls back to the unfiltered
            // query while the filter bar still shows.
            searching(textInputLayout.getEditText().getEditableText().toString());
            dialog.dismiss();
        });

        cancel_btn.setOnClickListener((l) -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Sets the filter bar and search text, then reloads from page 0. Older rows are cleared so
     * results from different filters never mix.
     */
    private void searching(String textToSearch) {

        mAdapter.clear();

        mFilterLayout.setVisibility(View.VISIBLE);
        mSearchTextView.setText("Résultat pour: " + textToSearch);
        mPage  = 0;

        mSearchText = textToSearch;

        requestBeneficiare(mPage);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the menu resource whose action_search and action_config items are handled below.
        inflater.inflate(R.menu.menu_medicament_fragment, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_search) {

            showDialog();
        }
        else  if (id == R.id.action_config) {

            showConfigDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a radio dialog preselected from the saved order. Confirming saves the choice, updates
     * mOrderBy and reloads from page 0.
     */
    private void showConfigDialog(){

        if (getActivity() == null) {
            return;
        }

        View configView = LayoutInflater.from(getActivity()).inflate(R.layout.beneficiare_config_alert_dialog_layout, null);

        RadioGroup radioGroup = (RadioGroup) configView.findViewById(R.id.orderByRadioGroup);
        MaterialButton positiveButton = (MaterialButton) configView.findViewById(R.id.submit_btn);
        MaterialButton negativeButton = (MaterialButton) configView.findViewById(R.id.cancel_btn);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // As at startup, a missing preference counts as MONT_TOT.
        boolean montantSelected = prefs.getString(LAST_ORDER_BY_ID, OrderBy.MONT_TOT.toString()).equals(OrderBy.MONT_TOT.toString());
        radioGroup.check(montantSelected ?  R.id.montTotalRadioButton: R.id.numFacturesRadioButton);

        final AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setView(configView)
                .create();

        dialog.show();


        positiveButton.setOnClickListener((l) ->
        {
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = prefs1.edit();

            String value = radioGroup.getCheckedRadioButtonId() == R.id.numFacturesRadioButton ? OrderBy.NUM_FACTURES.toString() : OrderBy.MONT_TOT.toString();

            editor.putString(LAST_ORDER_BY_ID, value);
            // The preference is written with apply, and mOrderBy is set directly, so the reload
            // below does not depend on the write finishing.
            editor.apply();

            mOrderBy = radioGroup.getCheckedRadioButtonId() == R.id.numFacturesRadioButton ? OrderBy.NUM_FACTURES : OrderBy.MONT_TOT;

            mAdapter.clear();
            mPage  = 0;

            requestBeneficiare(mPage);

            dialog.dismiss();
        });

        negativeButton.setOnClickListener((l) ->
        {
            dialog.dismiss();
        });
    }

    /**
     * The constant names are what gets stored in preferences. Renaming one makes a saved value
     * stop matching, so it falls back to MONT_TOT.
     */
    private enum OrderBy {NUM_FACTURES, MONT_TOT }
}
