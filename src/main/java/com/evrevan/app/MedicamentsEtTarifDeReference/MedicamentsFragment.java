/*
 * Shows a paged list of medicines fetched by sending SQL text to a remote service. The list has
 * either one row per commercial product or one row per DCI group, chosen by the fragment's "type"
 * argument. updateMedicammentList builds the query from mPage, mSearchText and mCompteEn and
 * enqueues it. The callback passes the first row array of the JSON reply to handleDCIList or
 * handleMedicamentList, which append the rows to the matching adapter on the UI thread and toggle
 * the "charger plus" button or the end-of-list text. Search, clear-search and the ordering dialog
 * set mPage to 0 before reloading, so the list is rebuilt; chargerPlus raises mPage so the next
 * page is appended.
 */
package com.evrevan.app.MedicamentsEtTarifDeReference;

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
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.HttpHelper;
import com.evrevan.app.MyUtils;
import com.evrevan.app.PsychoFragment;
import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

public class MedicamentsFragment extends Fragment {

    /**
     * Preference key under which the chosen OrderBy is stored as its enum name; it is read in
     * onCreateView and showConfigDialog and written when the ordering dialog is submitted.
     */
    private static final String LAST_ORDER_BY_ID = "consommation_last_order_by_id";
    private final static String TAG = "MedicamentsFragment";
    /**
     * Intent extra keys; both adapters fill CODE_DCI_EXTRA, EXTRA_NOM_DCI and EXTRA_DOZ when
     * opening MedicamentsDetailsActivity.
     */
    public static final String CODE_DCI_EXTRA = "code_dci_extra";
    public static final String START_DATE_EXTRA = "start_date_extra";
    public static final String END_DATE_EXTRA = "end_date_extra";
    public static final String BENEFICIARE_ACTIVITY_TITLE_EXTRA = "beneficiare_activity_title_extra";
    public static final String N_ENREGISTREMENT_EXTRA = "n_enregistrement_extra";
    public static final String EXTRA_DOZ = "extra_doz";
    public static final String EXTRA_NOM_COMMERCIAL = "extra_nom_commercial";
    public static final String EXTRA_NOM_DCI = "extra_nom_dci";
    public static final String EXTRA_QUANT = "extra_quant";
    public static final String EXTRA_MAJORATION = "extra_majoration";
    public static final String EXTRA_MONT_TOTAL = "extra_mont_total";
    /**
     * Restored from preferences in onCreateView and replaced when the ordering dialog is
     * submitted.
     */
    OrderBy mOrderBy;
    /**
     * Fixed once in onCreate; selects both the SQL shape and the adapter that shows the results.
     */
    CompteEn mCompteEn;
    private RecyclerView mRecyclerView;
    private NomCommecialMedicamentListAdapter mMedicamentListAdapter;
    private ConsummationDCIListAdapter mDCIListAdapter;
    private boolean mCanUseListAggrigatorAndReplace;
    private View mNoResultView;
    /**
     * Zero-based page index; each page is 20 rows, so page n skips 20*n rows. Page 0 means
     * "rebuild from scratch", and onLoadFailed may set it to -1.
     */
    private int mPage;
    private View mChargePlusButton;
    private View mFinDeListTextView;
    /**
     * Progress dialog of the current load; a new one is created on every call to
     * updateMedicammentList.
     */
    private AlertDialog mLoadingView;
    /**
     * Null or empty means no filter; clearSearch sets it to "" and the query builder treats that
     * the same as null.
     */
    private String mSearchText;
    private TextView mSearchTextView;
    private Group mSearchGroup;

    public MedicamentsFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than "dci" (case-insensitive) selects the commercial-name mode.
        // getArguments() must be non-null here, or this line throws.
        String type = getArguments().getString("type", "dci");
        mCompteEn = type.equalsIgnoreCase("dci") ? CompteEn.DCI : CompteEn.NOM_COMMERCIAL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Access check for the trial/paid level, made before any view is built.
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);
        View view = inflater.inflate(R.layout.fragment_medicaments, container, false);


        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        /**
         * Determine if we can use list aggregator
         */
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mCanUseListAggrigatorAndReplace = mSharedPreferences.getBoolean("canUseListAggrigatorPref", false);

        mRecyclerView = view.findViewById(R.id.consommationMedicamentRecyclerView);
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Maps the stored enum name back to OrderBy; AMOUNT is the default when nothing is stored,
        // and any unrecognised string falls through to QUANTITY.
        String lastSate = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(LAST_ORDER_BY_ID, OrderBy.AMOUNT.toString());
        if (lastSate.equals(OrderBy.AMOUNT.toString())) {
            mOrderBy = OrderBy.AMOUNT;
        } else if (lastSate.equals(OrderBy.ALPHA.toString())) {
            mOrderBy = OrderBy.ALPHA;
        } else {
            mOrderBy = OrderBy.QUANTITY;
        }

        mNoResultView = view.findViewById(R.id.onResultView);

        // Both adapters must exist before updateMedicammentList runs, because page 0 clears them.
        mMedicamentListAdapter = new NomCommecialMedicamentListAdapter();
        mDCIListAdapter = new ConsummationDCIListAdapter();

        mChargePlusButton = view.findViewById(R.id.chargePlusButton);
        mChargePlusButton.setOnClickListener(v -> chargerPlus());

        /**
         * Searching
         */
        View clearImageButton = view.findViewById(R.id.clearImageButton);
        clearImageButton.setOnClickListener(v -> clearSearch());

        mFinDeListTextView = view.findViewById(R.id.finDeListTextView);


        // The first load uses page 0, so updateMedicammentList resets the footer state and clears
        // both adapters before querying.
        mPage = 0;
        updateMedicammentList();

        // Assigned after the first load is started; that is fine because only searching and
        // clearSearch use these views.
        mSearchTextView = view.findViewById(R.id.filterTextt);
        mSearchGroup = view.findViewById(R.id.searchGroup);


        return view;
    }

    /**
     * Requests the next 20 rows; the results are appended to the current adapter rather than
     * replacing it.
     */
    public void chargerPlus() {
        mPage++;
        updateMedicammentList();
    }

    private void updateMedicammentList() {
        // Page 0 starts a fresh list: the footer goes back to showing the button, and both
        // adapters are emptied so no rows from an earlier search or ordering remain.
        if (mPage == 0) {
            mFinDeListTextView.setVisibility(View.INVISIBLE);
            mChargePlusButton.setVisibility(View.VISIBLE);

            mMedicamentListAdapter.clear();
            mDCIListAdapter.clear();
        }

        // Shown until a handler or onLoadFailed dismisses it.
        mLoadingView = MyUtils.createEasyProgressBar(getActivity(), "Chargement ...");
        mLoadingView.show();

        // Each column expression has a plain form and a cleaned form. The cleaned form is chosen
        // when MyUtils.canUseListAggrigatorAndReplace allows it and wraps the column in nested
        // REPLACE calls that substitute the listed characters. The _AG variants apply max()
        // because the DCI query groups rows.
        String NOM_DCI_AG = "TRIM(max(M.NOM_DCI)) as NOM_DCI";
        if (MyUtils.canUseListAggrigatorAndReplace(getActivity())) {
            NOM_DCI_AG = "TRIM(REPLACE(REPLACE(REPLACE(max(M.NOM_DCI),'¿','E'),'؟','E'),'?','E')) as NOM_DCI";
        }

        String NOM_DCI = "TRIM(M.NOM_DCI) as NOM_DCI";
        if (MyUtils.canUseListAggrigatorAndReplace(getActivity())) {
            NOM_DCI = "TRIM(REPLACE(REPLACE(REPLACE(M.NOM_DCI,'¿','E'),'؟','E'),'?','E')) as NOM_DCI";
        }

        String DOSAGE_AG = "TRIM (max(m.DOSAGE)) as DOSAGE";
        if (MyUtils.canUseListAggrigatorAndReplace(getActivity())) {
            DOSAGE_AG = "TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(max(m.DOSAGE),'؟L؟MENT','ELEMENT'),'F؟E','FEE'),' MG','MG'),'¿G','MG'),'؟G','MG'),' ؟ ',' '),'؟',''),' MG','MG')) as DOSAGE";

        }

        String DOSAGE = "TRIM (m.DOSAGE) as DOSAGE";
        if (MyUtils.canUseListAggrigatorAndReplace(getActivity())) {
            DOSAGE = "TRIM (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(m.DOSAGE,'؟L؟MENT','ELEMENT'),'F؟E','FEE'),' MG','MG'),'¿G','MG'),'؟G','MG'),' ؟ ',' '),'؟',''),' MG','MG')) as DOSAGE";
        }

        String NOM_COMMERCIAL = "TRIM(M.NOM_COMMERCIAL) as NOM_COMMERCIAL";
        if (MyUtils.canUseListAggrigatorAndReplace(getActivity())) {
            NOM_COMMERCIAL = "TRIM(REPLACE(REPLACE(REPLACE(M.NOM_COMMERCIAL,'¿','E'),'؟','E'),'?','E')) as NOM_COMMERCIAL";
        }

        String CONDITIONNEMENT = "TRIM(M.CONDITIONNEMENT) as CONDITIONNEMENT";
        if (MyUtils.canUseListAggrigatorAndReplace(getActivity())) {
            CONDITIONNEMENT = "TRIM(REPLACE(REPLACE(REPLACE(M.CONDITIONNEMENT,'¿','E'),'؟','E'),'?','E')) as CONDITIONNEMENT";
        }


        // Every branch yields the same clause: "order by 2" (the second selected column, the DCI
        // name) in DCI mode, and "order by m.NOM_COMMERCIAL" otherwise. The chosen OrderBy
        // therefore does not change the SQL.
        String oderBy;
        if (mOrderBy == OrderBy.AMOUNT) {
            oderBy = " order by ";
            oderBy += mCompteEn == CompteEn.DCI ? "2" : "m.NOM_COMMERCIAL";
        } else if (mOrderBy == OrderBy.ALPHA) {
            oderBy = " order by ";
            oderBy += mCompteEn == CompteEn.DCI ? "2" : "m.NOM_COMMERCIAL";
        } else {
            oderBy = " order by ";
            oderBy += mCompteEn == CompteEn.DCI ? "2" : "m.NOM_COMMERCIAL";
        }

        /**
         * Many conditions here:
         * 1. Is there is text to read
         *      1.1 yes-> read the text
         *          1.1.1 if the search is n DCI
         *          1.1.2 if the search is on Nom commercial
         *      1.2 no-> readall
         *          1.2.1 If all are in DCI
         *          1.2.1 If all are in Nom commercial mode
         *
         */
        String QUERY = "SELECT FIRST 20 SKIP (20*" + mPage + ")" +
                "         " + NOM_COMMERCIAL + ",                 " + DOSAGE + ",                 " + CONDITIONNEMENT + "," +
                "                 f.LIBELLE_COURT," +
                "                 m.TARIF_DE_REFERENCE," +
                "                 m.OBSERVATION," +
                "                 m.GENERIC ," +
                "                 m.CODE_DCI," +
                "                 m.PAYS," +
                "                 " + NOM_DCI +
                ",                 cg.COUNT_NOM_COMMERCIAL" +
                "         from MEDICAMENT m" +
                "         left join Forme f on f.FORME = m.FORME" +
                "         inner join (" +
                "                 SELECT count(m.NOM_COMMERCIAL) as COUNT_NOM_COMMERCIAL, m.CODE_DCI" +
                "         from MEDICAMENT m" +
                "         group by m.CODE_DCI" +
                " ) cg on m.CODE_DCI = cg.CODE_DCI" +
                (!(mSearchText == null || mSearchText.isEmpty()) ?
                        " where M.NOM_COMMERCIAL like '%" + mSearchText.trim().toUpperCase().replace("'", "''") + "%' " + oderBy :
                        oderBy
                );


        // DCI mode replaces the query with one row per CODE_DCI, holding the product count, the
        // aggregated DCI name and dosage, and the code. The adapter reads the unnamed count column
        // under the key "COUNT".
        if (mCompteEn == CompteEn.DCI) {
            QUERY = "SELECT FIRST 20 SKIP (20*" + mPage + ") " +
                    "count(m.NOM_COMMERCIAL)," +
                    NOM_DCI_AG + "," +
                    DOSAGE_AG + "," +
                    "m.CODE_DCI" +
                    " from MEDICAMENT m" +
                    " left join Forme f on f.FORME = m.FORME " +
                    "group by m.CODE_DCI " +
                    oderBy;
            // In DCI mode the search text is matched against NOM_DCI instead of NOM_COMMERCIAL,
            // with the same trim, uppercase and quote doubling.
            if (!(mSearchText == null || mSearchText.isEmpty())) {
                QUERY =
                        "SELECT FIRST 20 SKIP (20*" + mPage + ") " +
                                "count(m.NOM_COMMERCIAL)," +
                                NOM_DCI_AG + "," +
                                DOSAGE_AG + "," +
                                "m.CODE_DCI" +
                                " from MEDICAMENT m" +
                                " left join Forme f on f.FORME = m.FORME where M.NOM_DCI " +
                                "like '%" + mSearchText.trim().toUpperCase().replace("'", "''") + "%'" +
                                "group by m.CODE_DCI " +
                                oderBy;
            }
        }

        // Captures the page this request is for, so a late failure can be compared with whatever
        // mPage has become by then.
        final int page = mPage;
        Call call = HttpHelper.call(getActivity(), null, QUERY);
        // The request runs asynchronously; both callbacks arrive off the UI thread, which is why
        // the handlers and onLoadFailed post their work with runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onLoadFailed(page);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            // The reply is expected to be a JSON array whose first element is the
                            // array of result rows. A malformed body or a missing first element
                            // raises JSONException and is treated as a failed load.
                            JSONArray jsonArray = new JSONArray(body.string());
                            // mCompteEn is read again here; it never changes after onCreate, so it
                            // always matches the query that was sent.
                            if (mCompteEn == CompteEn.DCI) {
                                handleDCIList(jsonArray.getJSONArray(0));
                            } else {
                                handleMedicamentList(jsonArray.getJSONArray(0));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed(page);
                        }
                    } else {
                        onLoadFailed(page);
                    }
                } else {
                    // A non-2xx HTTP status is handled like a network failure.
                    onLoadFailed(page);
                }
            }
        });
    }

    /**
     * Converts the rows to ContentValues off the UI thread, then updates the views on it. If the
     * fragment is detached, getActivity() is null and the rows are dropped.
     */
    private void handleDCIList(JSONArray jsonArray) throws JSONException {
        List<ContentValues> monMedicCVs = MyUtils.jsonArrayToList(jsonArray);

        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                // A short page marks the end of the list: 13 rows hides "charger plus" and shows
                // the end text. Exactly 20 rows keeps the button; if the next page returns 0 rows,
                // the end text appears then.
                if (monMedicCVs.size() < 20) {
                    mFinDeListTextView.setVisibility(View.VISIBLE);
                    mChargePlusButton.setVisibility(View.GONE);
                } else {
                    mFinDeListTextView.setVisibility(View.GONE);
                    mChargePlusButton.setVisibility(View.VISIBLE);
                }
                // The adapter is set on every response, so the RecyclerView always shows the
                // adapter of the current mode; add appends to the rows already held.
                mRecyclerView.setAdapter(mDCIListAdapter);
                mDCIListAdapter.add(monMedicCVs);

                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.dismiss();
                }
            });

    }

    /**
     * Same flow as handleDCIList, for commercial-name rows and their adapter.
     */
    private void handleMedicamentList(JSONArray jsonArray) throws JSONException {
        List<ContentValues> monMedicCVs = MyUtils.jsonArrayToList(jsonArray);
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                if (monMedicCVs.size() < 20) {
                    mFinDeListTextView.setVisibility(View.VISIBLE);
                    mChargePlusButton.setVisibility(View.GONE);
                } else {
                    mFinDeListTextView.setVisibility(View.GONE);
                    mChargePlusButton.setVisibility(View.VISIBLE);
                }
                mRecyclerView.setAdapter(mMedicamentListAdapter);
                mMedicamentListAdapter.add(monMedicCVs);
                dismissProgressDialog();
            });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_nomenclatures_medicament_fragment, menu);
    }

    /**
     * The search item is consumed here. The config item opens the dialog and then still falls
     * through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            showSearchDialog();
            return true;
        } else if (id == R.id.action_config) {
            showConfigDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing if the fragment is detached. The radio button is preselected from the stored
     * preference rather than from mOrderBy; both start equal, since onCreateView reads the same
     * key.
     */
    private void showConfigDialog() {
        if (getActivity() != null) {
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.order_config_alert_dialog_layout, null);

            final RadioGroup orderByRadioGroup = view.findViewById(R.id.orderByRadioGroup);

            MaterialButton submitButton = view.findViewById(R.id.submit_btn);
            MaterialButton cancelButton = view.findViewById(R.id.cancel_btn);

            String lastSate = PreferenceManager
                    .getDefaultSharedPreferences(getActivity()).getString(LAST_ORDER_BY_ID, OrderBy.AMOUNT.toString());
            int checkedId = R.id.montRadioButton;
            if (lastSate.equals(OrderBy.ALPHA.toString())) {
                checkedId = R.id.alphaRadioButton;
            } else if (lastSate.equals(OrderBy.QUANTITY.toString())) {
                checkedId = R.id.qteRadioButton;
            }
            orderByRadioGroup.check(checkedId);

            AlertDialog alertDialog = new MaterialAlertDialogBuilder(getActivity())
                    .setView(view).create();
            alertDialog.show();
            submitButton.setOnClickListener(v -> {
                int selectedOrderByBtnId = orderByRadioGroup.getCheckedRadioButtonId();
                // Any checked id other than alpha or amount, including -1 for no selection, maps
                // to QUANTITY.
                mOrderBy = selectedOrderByBtnId == R.id.alphaRadioButton ? OrderBy.ALPHA :
                        (selectedOrderByBtnId == R.id.montRadioButton ? OrderBy.AMOUNT : OrderBy.QUANTITY);
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // apply() writes asynchronously; mOrderBy is already updated in memory, so the
                // reload below does not depend on the write.
                editor.putString(LAST_ORDER_BY_ID, mOrderBy.toString());
                editor.apply();

                // The search text is kept, so the reload restarts the current search from its
                // first page.
                mPage = 0;
                updateMedicammentList();
                alertDialog.dismiss();
            });
            cancelButton.setOnClickListener(v -> alertDialog.dismiss());
        }


    }

    private void showSearchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView titleTextView = view.findViewById(R.id.title);
        titleTextView.setText("Rechercher");

        TextInputLayout inputLayout = view.findViewById(R.id.text_input);
        // The hint follows the mode because the query searches NOM_DCI in DCI mode and
        // NOM_COMMERCIAL otherwise.
        inputLayout.setHint(mCompteEn == CompteEn.DCI ? "DCI" : "Nom Commercial");
        // AllCaps makes the typed text uppercase, matching the toUpperCase applied again in the
        // query.
        inputLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        inputLayout.getEditText().requestFocus();


        MaterialButton okButton = view.findViewById(R.id.ok_btn);
        okButton.setText("Rechercher");
        MaterialButton cancelButton = view.findViewById(R.id.cancel_btn);

        okButton.setOnClickListener(v -> {
            String searchText = inputLayout.getEditText().getEditableText().toString();
            // An empty entry only closes the dialog; the current list and search are left
            // unchanged.
            if (searchText.isEmpty()) {
                dialog.dismiss();
                return;
            }

            searching(searchText);
            dialog.dismiss();
        });

        cancelButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Shows the "Résultat pour" banner and restarts paging from 0 with the new filter. The
     * adapters are cleared here and again by the page-0 path of updateMedicammentList.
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
     * Setting mSearchText to "" removes the WHERE clause on the next query; the page-0 reload also
     * empties both adapters.
     */
    public void clearSearch() {
        mMedicamentListAdapter.clear();
        mPage = 0;
        mSearchText = "";
        mSearchGroup.setVisibility(View.GONE);
        updateMedicammentList();
    }

    /**
     * Safe to call when no load was started or the dialog is already closed.
     */
    private void dismissProgressDialog() {
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

    /** Hides the dialog and steps back, so that "charger plus" asks for the failed page again. */
    private void onLoadFailed(int page) {
        final FragmentActivity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(() -> {
                // Steps back only if no newer load has changed mPage. A failure on page 0 leaves
                // mPage at -1, so the next chargerPlus returns to 0, clearing and reloading the
                // first page.
                if (mPage == page) mPage = page - 1;
                dismissProgressDialog();
                Toast.makeText(activity, "Erreur de chargement", Toast.LENGTH_SHORT).show();
            });
    }

    @Override
    public void onDestroyView() {
        // Closes a dialog still showing while a request is pending, since the dialog would
        // otherwise outlive the view.
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * Holds the commercial-name rows; the fragment only ever appends pages with add or empties the
     * list with clear.
     */
    private class NomCommecialMedicamentListAdapter extends RecyclerView.Adapter<NomCommecialMedicamentListAdapter.MyViewHolder> {
        private List<ContentValues> mDataset = new ArrayList<>();

        public NomCommecialMedicamentListAdapter() {
        }

        /**
         * notifyDataSetChanged rebinds every row, since the inserted range is not reported.
         */
        public void add(List<ContentValues> list) {
            mDataset.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            this.mDataset.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medicament_nom_commercial, parent, false);
            MyViewHolder vh = new MyViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ContentValues contentValues = mDataset.get(position);

            String nomCommercial = contentValues.getAsString("NOM_COMMERCIAL");
            String NOM_DCI = contentValues.getAsString("NOM_DCI");
            String CODE_DCI = contentValues.getAsString("CODE_DCI");
            String conditionnement = contentValues.getAsString("CONDITIONNEMENT");
            String dosage = contentValues.getAsString("DOSAGE");
            String libelleCourt = contentValues.getAsString("LIBELLE_COURT");
            // Unboxing means a row without COUNT_NOM_COMMERCIAL would throw here; the query's
            // inner join always supplies it.
            long union = contentValues.getAsInteger("COUNT_NOM_COMMERCIAL");
            int pays = 0;
            // PAYS may be missing or null; unboxing then throws, and the catch leaves pays at 0,
            // which hides the majoration view.
            try {
                pays = contentValues.getAsInteger("PAYS");
            } catch (Exception e) {
            }
            String observation = contentValues.getAsString("OBSERVATION");


            holder.nomMedicText.setText(nomCommercial);
            holder.secondTitleText.setText(dosage + " " + libelleCourt + " "
                    + conditionnement);
            // The count includes the product itself, so 4 products sharing a DCI show 3, the
            // number of other products.
            holder.countTextView.setText(Long.toString(union - 1));
            holder.observationMedicText.setText(observation);
            holder.majorationTextView.setVisibility(pays == 213 ? View.VISIBLE : View.GONE);

            // The toggle button is only offered when the row has an observation text.
            holder.expandObservationBtn.setVisibility(observation == null ? View.GONE : View.VISIBLE);
            holder.expandObservationBtn.setOnClickListener(v -> {
                // Each tap flips the observation between visible and gone, and the end icon
                // follows: ic_expand when hidden, ic_collaps when shown.
                int tmpVisibility = holder.observationMedicText
                        .getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                holder.observationMedicText.setVisibility(tmpVisibility);
                holder.expandObservationBtn.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(
                                holder.itemView.getContext(),
                                tmpVisibility == View.GONE ? R.drawable.ic_expand : R.drawable.ic_collaps),
                        null);

            });

            // Opens the details screen for the row's DCI; only the DCI name, DCI code and dosage
            // are passed.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(holder.itemView.getContext(), MedicamentsDetailsActivity.class);
                intent.putExtra(EXTRA_NOM_DCI, NOM_DCI);
                intent.putExtra(CODE_DCI_EXTRA, CODE_DCI);
                intent.putExtra(EXTRA_DOZ, dosage);

                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView nomMedicText, secondTitleText, countTextView, observationMedicText, majorationTextView;
            Button expandObservationBtn;

            public MyViewHolder(View v) {
                super(v);
                nomMedicText = v.findViewById(R.id.nomMedicText);
                secondTitleText = v.findViewById(R.id.secondTitleText);
                countTextView = v.findViewById(R.id.countTextView);
                observationMedicText = v.findViewById(R.id.observationTextView);
                majorationTextView = v.findViewById(R.id.majorationTextView);

                expandObservationBtn = v.findViewById(R.id.expand_btn);

            }
        }
    }

    /**
     * Holds the DCI-grouped rows; add and clear behave as in the commercial-name adapter.
     */
    private class ConsummationDCIListAdapter extends RecyclerView.Adapter<ConsummationDCIListAdapter.MyViewHolder> {
        private List<ContentValues> mDataset = new ArrayList<>();

        public ConsummationDCIListAdapter() {
        }

        public void add(List<ContentValues> list) {
            mDataset.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            this.mDataset.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_consommation, parent, false);
            MyViewHolder vh = new MyViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ContentValues contentValues = mDataset.get(position);

            String codeDci = contentValues.getAsString("CODE_DCI");
            String nomDci = contentValues.getAsString("NOM_DCI");
            String dosage = contentValues.getAsString("DOSAGE");
            // Reads the unnamed count column of the DCI query; a row without it would throw when
            // unboxed.
            int count = contentValues.getAsInteger("COUNT");

            holder.nomMedicText.setText(nomDci);
            // When dosage is null the text view is left as it was.
            if (dosage != null) {
                holder.secondTitleText.setText(dosage);
            }

            String typeText = "";
            // The three-souches set is checked first, so a code found in both PsychoFragment sets
            // is labelled "Psychotrope 3 Souches"; a code in neither gets an empty label.
            boolean isInThreeSouche = PsychoFragment.threeSouchesPsychoDci.contains(codeDci);
            if (isInThreeSouche) {
                typeText = "Psychotrope 3 Souches";
            } else if (PsychoFragment.normalePsychoDci.contains(codeDci)) {
                typeText = "Psychotrope Normale";
            }

            holder.typeMedicamentTextView.setText(typeText);
            holder.contMedicTotal.setText(Integer.toString(count));

            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(holder.itemView.getContext(), MedicamentsDetailsActivity.class);
                intent.putExtra(EXTRA_NOM_DCI, nomDci);
                intent.putExtra(CODE_DCI_EXTRA, codeDci);
                intent.putExtra(EXTRA_DOZ, dosage);

                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        /**
         * Reuses the row_consommation layout: the view with id montTotalMedic shows the
         * psychotrope label, one view is hidden, and the product label is renamed.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView nomMedicText, secondTitleText, typeMedicamentTextView, contMedicTotal;

            public MyViewHolder(View v) {
                super(v);
                nomMedicText = v.findViewById(R.id.nomMedicText);
                secondTitleText = v.findViewById(R.id.secondTitleText);
                typeMedicamentTextView = v.findViewById(R.id.montTotalMedic);
                contMedicTotal = v.findViewById(R.id.contMedicTotal);

                v.findViewById(R.id.textView43).setVisibility(View.GONE);
                ((TextView) v.findViewById(R.id.productLableTextView)).setText("Produits");
                typeMedicamentTextView.setTextSize(18);
            }
        }
    }

    /**
     * Stored in preferences by its name(); renaming a constant would make stored values fall back
     * to QUANTITY in onCreateView.
     */
    enum OrderBy {
        ALPHA,
        AMOUNT,
        QUANTITY
    }

    /**
     * Chosen once from the "type" argument; it selects the query shape, the search column, the
     * search hint and the adapter.
     */
    enum CompteEn {
        DCI,
        NOM_COMMERCIAL
    }
}
