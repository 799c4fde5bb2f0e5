/*
 * Lists chronic-treatment rows in pages fetched from the desktop over HTTP, either patients with
 * their due invoice or medicines with their total quantity. The current filter (date column,
 * minimum amount 3000 or 0, period in days, search text, and for medicines the MONT or QTE order)
 * goes into one of two query resources together with the chronic DCI codes. reload bumps
 * mGeneration, resets mPage to -1, clears the adapter and asks for page 0. fetchRows drops any
 * answer that comes after a newer reload or after the view is destroyed, and request keeps only
 * page mPage + 1. Filter choices are saved in the default SharedPreferences and restored in
 * onCreateView. Expanding a row loads its details once through toggle, caching them by invoice
 * number or by registration number.
 */
package com.evrevan.app;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.database.models.Facture;
import com.evrevan.app.databinding.FilterCronicAlertDialogLayoutBinding;
import com.evrevan.app.databinding.FragmentCronicBinding;
import com.evrevan.app.databinding.RowMaladeChroniqueNewBinding;
import com.evrevan.app.databinding.RowMedicamentMaladeChroniqueBinding;
import com.evrevan.app.databinding.SimpleInputAlertDialogBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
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
import org.json.JSONObject;

/**
 * Chronic patients due for renewal ("type" = "malades": one row per invoice whose chronic
 * treatment ends within the chosen period) or the medicines of those treatments ("type" =
 * "medicament"). A chronic line is a DCI of the chronic list prescribed for 28 days or more in the
 * last 200 days, on the patient's latest invoice for that DCI, as MaladDetailActivity's next-invoice
 * query counts it.
 */
public class CronicFragment extends Fragment {
    /**
     * The date filter is stored as the enum constant's name, the amount filter and the sort order
     * as booleans.
     */
    private static final String LAST_DATE_ID = "cronic_last_date_id";
    private static final String LAST_FACTURES_ID = "cronic_last_factures_id";
    private static final String LAST_SORT_MEDS_ID = "cronic_last_sort_meds_id";
    /**
     * Parallel to PERIODES_DAYS: the spinner position picks the day count, e.g. position 3 gives
     * 200.
     */
    private static final String[] PERIODES_LABELS = {"7 prochains jours", "15 prochains jours", "30 prochains jours", "200 prochains jours"};
    private static final int[] PERIODES_DAYS = {7, 15, 30, 200};

    private FragmentCronicBinding mBinding;
    private CronicAdapter mAdapter;
    private boolean mIsMedicament;
    /**
     * The last page accepted into the list; -1 means none yet, so only page 0 will be taken.
     */
    private int mPage;
    /**
     * 30 matches spinner position 2, the selection set in onCreateView.
     */
    private int mDays = 30;
    private String mSearchText = "";
    /**
     * Chooses the date column passed to the queries and the date a patient row shows.
     */
    private Date mDate;
    /**
     * When true, the queries receive "3000" instead of "0" as the minimum amount.
     */
    private boolean mMoreThan3000;
    /**
     * When true, the medicines query is given "MONT" instead of "QTE" as its order column; the
     * patients query ignores this.
     */
    private boolean mSortByPrix;
    /** Bumped on every reload, so that a page answered for an older filter is dropped. */
    private int mGeneration;

    public CronicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called and the search and filter items
        // never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);
        mBinding = FragmentCronicBinding.inflate(inflater, container, false);
        // Missing arguments, or any type other than "medicament", give the patients list.
        mIsMedicament = getArguments() != null && "medicament".equals(getArguments().getString("type"));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Any stored string other than DATE_FACTURE's name, including none at all, falls back to
        // DATE_DE_SOIN.
        mDate = prefs.getString(LAST_DATE_ID, Date.DATE_DE_SOIN.toString()).equals(Date.DATE_FACTURE.toString()) ? Date.DATE_FACTURE : Date.DATE_DE_SOIN;
        mMoreThan3000 = prefs.getBoolean(LAST_FACTURES_ID, false);
        mSortByPrix = prefs.getBoolean(LAST_SORT_MEDS_ID, false);

        mBinding.textView38.setText(mIsMedicament ? "Médicaments des malades chroniques" : "Malades chroniques à renouveler");
        mBinding.textView21.setText("Période");
        mBinding.exportGroup.setVisibility(mIsMedicament ? View.VISIBLE : View.GONE);
        // Only the rows loaded so far are exported; pages not yet fetched are left out.
        mBinding.exporterLeListDeMedicButton.setOnClickListener(v -> exportMedicaments());

        mAdapter = new CronicAdapter();
        mBinding.cronicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.cronicRecyclerView.setAdapter(mAdapter);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, PERIODES_LABELS);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.spinner.setAdapter(spinnerAdapter);
        // The first selection, made at layout, loads the first page.
        mBinding.spinner.setSelection(2);
        mBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, choosing "15 prochains jours" (position 1) sets mDays to 15 and
                // starts over from page 0.
                mDays = PERIODES_DAYS[position];
                reload();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // With mPage at 2 this asks for page 3. Tapping again before the answer arrives sends page
        // 3 a second time, and the duplicate answer is dropped in request.
        mBinding.cronicChargePlusButton.setOnClickListener(v -> request(mPage + 1));
        // Clearing the search hides its banner and reloads without the filter.
        mBinding.clearImageButtonn.setOnClickListener(v -> {
            mSearchText = "";
            mBinding.searchGroupp.setVisibility(View.GONE);
            reload();
        });

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // fetchRows checks mBinding, so answers that arrive after the view is gone are not bound
        // to a dead layout.
        mBinding = null;
    }

    /**
     * The order matters. Bumping the generation first makes in-flight answers stale, and mPage =
     * -1 makes page 0 the only acceptable next page. Clearing the adapter also drops expansions
     * and cached details, so they are fetched again under the new filter.
     */
    private void reload() {
        mGeneration++;
        mPage = -1;
        mAdapter.clear();
        request(0);
    }

    private void request(int page) {
        // A fresh first page hides the end-of-list text and shows the load-more button again.
        if (page == 0) {
            mBinding.cronicFinDeListTextView.setVisibility(View.GONE);
            mBinding.cronicChargePlusButton.setVisibility(View.VISIBLE);
        }
        String codes = getString(R.string.chronic_dci_codes);
        String dateColumn = mDate == Date.DATE_FACTURE ? "DATE_FACTURE" : "DATE_SOIN";
        String minMont = mMoreThan3000 ? "3000" : "0";
        // Upper-casing uses Locale.ROOT so the result does not depend on the device language, and
        // sqlText escapes the text before it goes into the query.
        String search = MaladDetailActivity.sqlText(mSearchText.toUpperCase(Locale.ROOT));
        // Arguments must follow the resources' placeholder order. For example, medicines by
        // invoice date, over 3000, 30 days, page 1 gives (codes, "DATE_FACTURE", "3000", "30",
        // search, "1", "QTE"). The patients query takes the first six only.
        String sql = mIsMedicament ?
                getString(R.string.http_cronic_medicaments, codes, dateColumn, minMont, Integer.toString(mDays), search, Integer.toString(page), mSortByPrix ? "MONT" : "QTE") :
                getString(R.string.http_cronic_malades, codes, dateColumn, minMont, Integer.toString(mDays), search, Integer.toString(page));

        fetchRows(sql, rows -> {
            // A page answered twice, or out of turn, is dropped.
            if (page != mPage + 1) return;
            // mPage moves on only when a page is accepted, so a lost request can be asked for
            // again with the same number.
            mPage = page;
            // An empty page ends the list.
            if (rows.isEmpty()) {
                mBinding.cronicFinDeListTextView.setVisibility(View.VISIBLE);
                mBinding.cronicChargePlusButton.setVisibility(View.GONE);
            }
            mAdapter.addAll(rows);
        });
    }

    /**
     * Runs sql on the desktop and hands its rows to onRows on the UI thread, unless the view is
     * gone or a reload came in between.
     */
    private void fetchRows(String sql, Consumer<List<ContentValues>> onRows) {
        // The generation is captured when the request is sent and compared on the main thread,
        // where reload changes it, so the check cannot race with a reload. A failure only shows a
        // toast and leaves mPage alone.
        int generation = mGeneration;
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(), null, sql), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "Veuillez vérifier votre connexion au serveur", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (getActivity() == null || !response.isSuccessful() || response.body() == null) return;
                try {
                    // Parsing happens on the worker thread; only the handoff of the rows is posted
                    // to the UI.
                    List<ContentValues> rows = MyUtils.jsonArrayToList(new JSONArray(response.body().string()).getJSONArray(0));
                    // The fragment can detach while the body is read and parsed, so this is
                    // checked again.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(() -> {
                        if (mBinding != null && generation == mGeneration) onRows.accept(rows);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks the beneficiary's phone up in the local database (PHONE1, else PHONE2), then dials or
     * opens the SMS app with it.
     */
    private void contact(ContentValues row, MyUtils.ContactMethods method) {
        String nAssure = value(row, "N_ASSURE");
        String rangAd = value(row, "RANG_AD");
        String version = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("desktopVersion", null);
        // A missing version counts as old. For example, "7.1" selects the query keyed by N_ASSURE
        // and RANG_AD, while "7.05" selects the older one keyed by N_ASSURE alone.
        boolean newDesktop = version != null && Double.parseDouble(version) >= 7.06;
        String sql = newDesktop ? getString(R.string.new_http_get_malade, MaladDetailActivity.sqlText(nAssure), MaladDetailActivity.sqlText(rangAd)) : getString(R.string.http_get_malade, MaladDetailActivity.sqlText(nAssure));
        // Unlike the other queries here, which pass null, this one names the "/v1/sqlLocal" path.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(), "/v1/sqlLocal", sql), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "Veuillez vérifier votre connexion au serveur", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (getActivity() == null || !response.isSuccessful() || response.body() == null) return;
                String phone = null;
                try {
                    JSONArray rows = new JSONArray(response.body().string()).getJSONArray(0);
                    // Only the first matching row is read; no rows leaves phone null.
                    if (rows.length() > 0) {
                        JSONObject malade = rows.getJSONObject(0);
                        // A phone that is null or blank after trimming is skipped, so PHONE2 is
                        // used when PHONE1 is "  ", and null is used when both are empty.
                        phone = !malade.isNull("PHONE1") && !malade.getString("PHONE1").trim().isEmpty() ? malade.getString("PHONE1").trim()
                                : !malade.isNull("PHONE2") && !malade.getString("PHONE2").trim().isEmpty() ? malade.getString("PHONE2").trim() : null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A final copy is needed for the lambda. It is also null after a JSON error, which
                // then shows the no-number message.
                String finalPhone = phone;
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    if (finalPhone == null) {
                        Toast.makeText(getActivity(), "Aucun numéro de téléphone pour ce bénéficiaire", Toast.LENGTH_SHORT).show();
                    } else if (method == MyUtils.ContactMethods.Phone) {
                        MyUtils.call(getActivity(), finalPhone);
                    } else {
                        MyUtils.sms(getActivity(), finalPhone);
                    }
                });
            }
        });
    }

    /**
     * value() turns missing columns into "", so every extra except NOM is a non-null string.
     */
    private void openMalade(ContentValues row) {
        Intent intent = new Intent(getActivity(), MaladDetailActivity.class);
        // A beneficiary without a name is passed without NOM, which shows "(sans nom)".
        intent.putExtra("NOM", value(row, "NOM").isEmpty() ? null : value(row, "NOM"));
        intent.putExtra("PRENOM", value(row, "PRENOM"));
        intent.putExtra("N_ASSURE", value(row, "N_ASSURE"));
        intent.putExtra("RANG_AD", value(row, "RANG_AD"));
        intent.putExtra("NOM_ASSURE", value(row, "NOM_ASSURE"));
        intent.putExtra("PRENOM_ASSURE", value(row, "PRENOM_ASSURE"));
        startActivity(intent);
    }

    /**
     * Only the invoice number is passed, under the Facture.N_FACTURE key.
     */
    private void openFacture(ContentValues row) {
        Intent intent = new Intent(getActivity(), FactureDetailActivity.class);
        intent.putExtra(Facture.N_FACTURE, value(row, "N_FACTURE"));
        startActivity(intent);
    }

    /**
     * Shares the loaded medicines and their quantities as plain text.
     */
    private void exportMedicaments() {
        // Each row adds a line "name : QTE" under a header that names the period, e.g. "(30
        // prochains jours)".
        StringBuilder text = new StringBuilder("Médicaments des malades chroniques (" + mDays + " prochains jours)\n");
        for (ContentValues row : mAdapter.mValues) {
            text.append(medicamentName(row)).append(" : ").append(value(row, "QTE")).append("\n");
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text.toString());
        share.setType("text/plain");
        // The chooser has no title, so the system shows its default.
        startActivity(Intent.createChooser(share, null));
    }

    private void showSearchDialog() {
        SimpleInputAlertDialogBinding dialogBinding = SimpleInputAlertDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(dialogBinding.getRoot()).create();
        dialogBinding.title.setText("Rechercher");
        dialogBinding.textInput.setHint(mIsMedicament ? "Médicament" : "Bénéficiaire");
        // AllCaps upper-cases the typing; request upper-cases the text again before it is sent.
        dialogBinding.textInput.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        dialogBinding.textInput.getEditText().requestFocus();
        dialogBinding.okBtn.setText("Rechercher");
        dialogBinding.okBtn.setOnClickListener(v -> {
            // A blank entry clears the search, hides the banner and reloads everything.
            mSearchText = dialogBinding.textInput.getEditText().getText().toString().trim();
            mBinding.searchGroupp.setVisibility(mSearchText.isEmpty() ? View.GONE : View.VISIBLE);
            mBinding.filterTexttt.setText("Résultat pour: " + mSearchText);
            reload();
            dialog.dismiss();
        });
        dialogBinding.cancelBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void showFilterDialog() {
        FilterCronicAlertDialogLayoutBinding filterBinding = FilterCronicAlertDialogLayoutBinding.inflate(getLayoutInflater());
        // The dialog opens on the current choices; closing it with cancel changes nothing.
        filterBinding.calculerParRadioGroup.check(mDate == Date.DATE_FACTURE ? R.id.dateFactureRadioButton : R.id.dateSoinRadioButton);
        filterBinding.factures.check(mMoreThan3000 ? R.id.moreThan3000RadioButton : R.id.toutesRadioButton);
        filterBinding.sortMeds.check(mSortByPrix ? R.id.prixMedsRadioButton : R.id.qteMedsRadioButton);
        // Sorting concerns only the medicines tab.
        filterBinding.sortMedsGroup.setVisibility(mIsMedicament ? View.VISIBLE : View.GONE);

        AlertDialog dialog = new MaterialAlertDialogBuilder(requireActivity()).setView(filterBinding.getRoot()).create();
        dialog.show();

        filterBinding.submitBtn.setOnClickListener(v -> {
            mDate = filterBinding.calculerParRadioGroup.getCheckedRadioButtonId() == R.id.dateFactureRadioButton ? Date.DATE_FACTURE : Date.DATE_DE_SOIN;
            mMoreThan3000 = filterBinding.factures.getCheckedRadioButtonId() == R.id.moreThan3000RadioButton;
            // All three choices are read even in patients mode, where the sort group is hidden and
            // keeps its previous value.
            mSortByPrix = filterBinding.sortMeds.getCheckedRadioButtonId() == R.id.prixMedsRadioButton;
            // apply writes in the background. The fields are already set, so the reload below uses
            // the new values at once.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                    .putString(LAST_DATE_ID, mDate.toString())
                    .putBoolean(LAST_FACTURES_ID, mMoreThan3000)
                    .putBoolean(LAST_SORT_MEDS_ID, mSortByPrix)
                    .apply();
            reload();
            dialog.dismiss();
        });
        filterBinding.cancelBtn.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_medicament_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            showSearchDialog();
            return true;
        } else if (item.getItemId() == R.id.action_config) {
            showFilterDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A column's text, trimmed; a missing column or a JSON null gives "".
     */
    private static String value(ContentValues row, String key) {
        String s = row.getAsString(key);
        return s == null || s.equals("null") ? "" : s.trim();
    }

    private static String medicamentName(ContentValues row) {
        // Collapsing runs of spaces removes the gaps left by empty parts, so "X", "" and "B" give
        // "X B" and not "X  B".
        return (value(row, "NOM_COMMERCIAL") + " " + value(row, "DOSAGE") + " " + value(row, "CONDITIONNEMENT")).replaceAll(" +", " ").trim();
    }

    /**
     * The constant names are what get saved in the preferences, so renaming DATE_FACTURE would
     * make a saved choice fall back to DATE_DE_SOIN.
     */
    private enum Date {DATE_DE_SOIN, DATE_FACTURE}

    /**
     * Rows of patients (RowMaladeChroniqueNew) or of medicines (RowMedicamentMaladeChronique); an
     * expanded row loads its details once: the invoice's medicines, or the medicine's patients.
     */
    private class CronicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * mValues holds the rows of every page accepted so far. mExpanded and mDetails are keyed
         * by N_FACTURE for patient rows and by N_ENREGISTREMENT for medicine rows.
         */
        final List<ContentValues> mValues = new ArrayList<>();
        final Set<String> mExpanded = new HashSet<>();
        final Map<String, List<ContentValues>> mDetails = new HashMap<>();

        void clear() {
            mValues.clear();
            mExpanded.clear();
            mDetails.clear();
            notifyDataSetChanged();
        }

        /**
         * Pages are appended; an empty page adds nothing and just ends the list in request.
         */
        void addAll(List<ContentValues> rows) {
            mValues.addAll(rows);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the fragment's mode, not from the row, so one list never
            // mixes both row layouts.
            return mIsMedicament ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1)
                return new MedicamentHolder(RowMedicamentMaladeChroniqueBinding.inflate(inflater, parent, false));
            return new MaladeHolder(RowMaladeChroniqueNewBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ContentValues row = mValues.get(position);
            if (holder instanceof MaladeHolder) {
                bindMalade(((MaladeHolder) holder).mBinding, row);
            } else {
                bindMedicament(((MedicamentHolder) holder).mBinding, row);
            }
        }

        private void bindMalade(RowMaladeChroniqueNewBinding b, ContentValues row) {
            String nom = value(row, "NOM");
            // A row with an empty NOM shows "(sans nom)" instead of a beautified name.
            b.beneficaiteFullNameText.setText(nom.isEmpty() ? "(sans nom)" : MyUtils.buitifyName(nom + " " + value(row, "PRENOM")));
            b.nAssureText.setText(value(row, "N_ASSURE") + "-" + value(row, "RANG_AD"));
            b.nFactureText.setText(value(row, "N_FACTURE"));
            b.spesielityText.setText(value(row, "SPECIALITE"));
            // The label and the date shown follow the current date filter.
            b.dateSoinOrFactureLabel.setText(mDate == Date.DATE_FACTURE ? "Date facture :" : "Date de soin :");
            b.dateSoinTextt.setText(MyUtils.correctDateFormat(value(row, mDate == Date.DATE_FACTURE ? "DATE_FACTURE" : "DATE_SOIN")));
            b.datePrevueText.setText(MyUtils.correctDateFormat(value(row, "DATE_PREVUE")));

            b.beneficaiteFullNameText.setOnClickListener(v -> openMalade(row));
            b.nAssureText.setOnClickListener(v -> openMalade(row));
            b.goToAssurePageImageViewButton.setOnClickListener(v -> openMalade(row));
            b.nFactureText.setOnClickListener(v -> openFacture(row));
            b.goToNFactureImageViewButton.setOnClickListener(v -> openFacture(row));
            b.callBtn.setOnClickListener(v -> contact(row, MyUtils.ContactMethods.Phone));
            b.smsBtn.setOnClickListener(v -> contact(row, MyUtils.ContactMethods.SMS));

            // Expansion and details are keyed by invoice number, so rows with the same N_FACTURE
            // open and close together and share their medicines.
            String nFacture = value(row, "N_FACTURE");
            // Holders are recycled, so the layout manager is set once. The adapter is replaced on
            // every bind because the holder may now show another invoice.
            if (b.medicamentsRecyclerView.getLayoutManager() == null)
                b.medicamentsRecyclerView.setLayoutManager(new LinearLayoutManager(b.getRoot().getContext()));
            List<ContentValues> medicaments = mDetails.get(nFacture);
            // The list stays empty until toggle has loaded this invoice's medicines.
            b.medicamentsRecyclerView.setAdapter(new MedicamentsLinesAdapter(medicaments == null ? new ArrayList<>() : medicaments));
            b.medicamentView.setVisibility(mExpanded.contains(nFacture) ? View.VISIBLE : View.GONE);
            // The query is built when the button is tapped, from this row's invoice number.
            b.expandBtn.setOnClickListener(v -> toggle(nFacture, getString(R.string.http_get_medicaments_for_facture, MaladDetailActivity.sqlText(nFacture))));
        }

        private void bindMedicament(RowMedicamentMaladeChroniqueBinding b, ContentValues row) {
            b.medicamentNameTextView.setText(medicamentName(row));
            b.maladeCroniqueQteTextview.setText(value(row, "QTE"));
            // Sellers, and rows with an empty MONT, show only "n malade(s)". Otherwise the amount
            // follows, e.g. MONT "1500" is formatted from 1500.0.
            String malades = value(row, "NBR_MALADES") + " malade(s)";
            // Sellers see no amounts, as on the other screens.
            b.detailText.setText(MyUtils.getUserRole(getActivity()) == MyUtils.Role.VENDEUR || value(row, "MONT").isEmpty() ?
                    malades : malades + " - " + MyUtils.currencyFormat(Double.parseDouble(value(row, "MONT"))));

            String nEnregistrement = value(row, "N_ENREGISTREMENT");
            List<ContentValues> beneficiaires = mDetails.get(nEnregistrement);
            StringBuilder text = new StringBuilder();
            if (beneficiaires != null) {
                // Each patient adds a line such as "Name (N_ASSURE-RANG_AD) : QTE, prévue le
                // <date>"; the final trim removes the last newline.
                for (ContentValues beneficiaire : beneficiaires) {
                    String nom = value(beneficiaire, "NOM");
                    text.append(nom.isEmpty() ? "(sans nom)" : MyUtils.buitifyName(nom + " " + value(beneficiaire, "PRENOM")))
                            .append(" (").append(value(beneficiaire, "N_ASSURE")).append("-").append(value(beneficiaire, "RANG_AD")).append(") : ")
                            .append(value(beneficiaire, "QTE")).append(", prévue le ")
                            .append(MyUtils.correctDateFormat(value(beneficiaire, "DATE_PREVUE"))).append("\n");
                }
            }
            b.lesBeneficiareText.setText(text.toString().trim());
            // The list text is filled even while collapsed; only its visibility follows mExpanded.
            b.beneficiareView.setVisibility(mExpanded.contains(nEnregistrement) ? View.VISIBLE : View.GONE);
            // The filters are read when the button is tapped. Any filter change reloads and
            // empties the cache, so the cached patients always match the current filters.
            b.expandBtn.setOnClickListener(v -> toggle(nEnregistrement, getString(R.string.http_cronic_medicament_malades,
                    getString(R.string.chronic_dci_codes),
                    mDate == Date.DATE_FACTURE ? "DATE_FACTURE" : "DATE_SOIN",
                    mMoreThan3000 ? "3000" : "0",
                    Integer.toString(mDays),
                    MaladDetailActivity.sqlText(nEnregistrement))));
        }

        /**
         * Opens or closes a row; the first opening loads its details with sql.
         */
        private void toggle(String key, String sql) {
            // remove returns true for an open row, which closes it. Otherwise the row opens, and a
            // fetch starts only if nothing is cached for it.
            if (!mExpanded.remove(key)) {
                mExpanded.add(key);
                if (!mDetails.containsKey(key)) {
                    // Details asked for before a reload are dropped by fetchRows' generation
                    // check, so they never reach the cleared cache.
                    fetchRows(sql, details -> {
                        mDetails.put(key, details);
                        notifyDataSetChanged();
                    });
                }
            }
            // Refreshing now shows the opened or closed state at once, before any details arrive.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }

    private static class MaladeHolder extends RecyclerView.ViewHolder {
        /**
         * The row binding, kept so bindMalade can reach its views without lookups.
         */
        final RowMaladeChroniqueNewBinding mBinding;

        MaladeHolder(RowMaladeChroniqueNewBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    private static class MedicamentHolder extends RecyclerView.ViewHolder {
        final RowMedicamentMaladeChroniqueBinding mBinding;

        MedicamentHolder(RowMedicamentMaladeChroniqueBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * The medicines of one invoice, as http_get_medicaments_for_facture returns them.
     */
    private static class MedicamentsLinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list is kept as given; for a loaded invoice it is the same list object stored in
         * mDetails.
         */
        private final List<ContentValues> mLines;

        MedicamentsLinesAdapter(List<ContentValues> lines) {
            mLines = lines;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // platform two-line layout.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // text1 gets the medicine name and text2 the quantity and duration, e.g. "Qté : 2 (30
            // jours)".
            ContentValues line = mLines.get(position);
            ((android.widget.TextView) holder.itemView.findViewById(android.R.id.text1)).setText(medicamentName(line));
            ((android.widget.TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    "Qté : " + value(line, "QUANT") + " (" + value(line, "DUREE_TRAIT") + " jours)");
        }

        @Override
        public int getItemCount() {
            return mLines.size();
        }
    }
}
