/*
 * Shows sales totals grouped either by laboratory or by therapeutic class over a date range, and
 * lets the user search, re-sort and open a detail screen for one group. The "type" argument picks
 * the grouping once in onCreate. onCreateView sets the default range and the stored sort order,
 * then calls updateLaboList. That method builds an SQL query from the two calendars and the sort
 * order and sends it over HTTP. The response arrives on a background thread, and handleLaboList
 * posts the rows to the UI thread, where LaboListAdapter binds them. The adapter also reads
 * mStartCalendar and mEndCalendar at click time to pass the same range on to LaboDetailActivity.
 */
package com.evrevan.app;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class LaboFragment extends Fragment {

    // ALL EXTRAS

    public static final String EXTRA_LABO_CODE = "extra_labo_code";
    /**
     * Intent extra keys that LaboListAdapter fills when a row is clicked; the receiving activity
     * must read the same keys.
     */
    public static final String EXTRA_LABO_NAME = "extra_labo_name";
    public static final String EXTRA_MONT_TOTAL = "extra_mont_total";
    public static final String EXTRA_QUANT = "extra_quant";
    public static final String EXTRA_MAJORATION = "extra_majoration";
    public static final String START_DATE_EXTRA = "start_date_extra";
    public static final String END_DATE_EXTRA = "end_date_extra";
    public static final String EXTRA_TYPE_OF = "extra_type_of";

    // UI
    private RecyclerView mRecyclerView;
    /**
     * Built once in onCreateView but only attached to mRecyclerView in handleLaboList, so the list
     * stays without an adapter until the first successful load.
     */
    private LaboListAdapter mLaboListAdapter;
    /**
     * Replaced by a new progress dialog on every updateLaboList call; dismissed on success, on
     * failure and in onDestroyView.
     */
    private AlertDialog mLoadingView;
    private static final String START_DATE_PICKER_TAG = "startDatePicker";
    private static final String END_DATE_PICKER_TAG = "endDatePicker";
    TypeOf mTypeOf;
    //DESIGN
    TextView mStartDateConsommatinText, mEndDateConsommationText;

    private Calendar mStartCalendar, mEndCalendar;
    private String mSearchText;
    /**
     * One preference key for both the laboratory tab and the class tab, so a sort order saved in
     * one tab is also read by the other.
     */
    private static final String LAST_ORDER_BY_ID = "labo_last_order_by_id";
    OrderBy mOrderBy;
    private TextView mSearchTextView;
    private Group mSearchGroup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set. Only "labo" (any case) selects LABO, and any other value
        // selects CLASS; for example, LaboPagerActivity passes "classe", which gives CLASS.
        mTypeOf = getArguments().getString("type", "labo").equalsIgnoreCase("labo") ? TypeOf.LABO : TypeOf.CLASS;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);
        View view = inflater.inflate(R.layout.fragment_labo, container, false);
        setHasOptionsMenu(true);
        mStartDateConsommatinText = (TextView) view.findViewById(R.id.start_date_consommation_text);
        mEndDateConsommationText = (TextView) view.findViewById(R.id.end_date_consommation_text);
        mSearchTextView = (TextView) view.findViewById(R.id.filterText);
        mSearchGroup = (Group) view.findViewById(R.id.searchGroup);
        view.findViewById(R.id.clearImageButton).setOnClickListener(this::clearSearch);
        // Default range: the end is now and the start is the same moment one year earlier.
        // updateLaboList later trims both to whole days.
        mEndCalendar = Calendar.getInstance();

        mStartCalendar = Calendar.getInstance();
        //by default, we take the amounts of the last year.
        mStartCalendar.add(Calendar.YEAR, -1);
        mStartCalendar.getTime();
        assinCalendarToTextView(mStartDateConsommatinText, mStartCalendar);
        assinCalendarToTextView(mEndDateConsommationText, mEndCalendar);

        // The lambdas read the calendar fields when clicked, not when created, so they follow the
        // swap that updateLaboList may make.
        mStartDateConsommatinText.setOnClickListener(v -> showDatePickerDialog(START_DATE_PICKER_TAG, mStartCalendar));
        mEndDateConsommationText.setOnClickListener(v -> showDatePickerDialog(END_DATE_PICKER_TAG, mEndCalendar));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String version = prefs.getString(LAST_ORDER_BY_ID, ConsommationFragment.OrderBy.AMOUNT.toString());
        // The stored string is compared with this enum's names; AMOUNT and QTE map directly, and
        // any other value, including ALPHA, gives ALPHA.
        mOrderBy = version.equals(OrderBy.AMOUNT.toString()) ? OrderBy.AMOUNT : version.equals(OrderBy.QTE.toString()) ? OrderBy.QTE : OrderBy.ALPHA;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.consommationMedicamentRecyclerView);
        mRecyclerView.setHasFixedSize(true);

        //set layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mLaboListAdapter = new LaboListAdapter();
        // The first load starts while the view is still being created; the progress dialog uses
        // the activity, not this view.
        updateLaboList();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_medicament_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Search consumes the click. The config item falls through, so its result comes from the
        // superclass.
        if (item.getItemId() == R.id.action_search) {
            showSearchDialog();
            return true;
        } else if (item.getItemId() == R.id.action_config) {
            showConfigDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showConfigDialog() {
        if (getActivity() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.order_config_alert_dialog_layout, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.orderByRadioGroup);
        MaterialButton submitButton = (MaterialButton) view.findViewById(R.id.submit_btn);
        MaterialButton cancelButton = (MaterialButton) view.findViewById(R.id.cancel_btn);
        // Only the dialog hides the alphabetical option for laboratories. An ALPHA value saved
        // from the class tab still applies here through the shared key.
        if (mTypeOf == TypeOf.LABO) {
            //hide the alphabet sorting option
            view.findViewById(R.id.alphaRadioButton).setVisibility(View.GONE);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String currentVer = prefs.getString(LAST_ORDER_BY_ID, OrderBy.AMOUNT.toString());
        // Maps the saved order to its radio button; an unknown or missing value checks the amount
        // button.
        int id = currentVer.equals(OrderBy.ALPHA.toString()) ? R.id.alphaRadioButton : currentVer.equals(OrderBy.QTE.toString()) ? R.id.qteRadioButton : R.id.montRadioButton;
        radioGroup.check(id);
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setView(view)
                .create();
        dialog.show();
        // The buttons belong to the custom view, not to the dialog, so each listener must dismiss
        // the dialog itself.
        submitButton.setOnClickListener(v -> {
            // Any checked id other than alpha or amount becomes QTE. The choice is saved before
            // reloading so the next onCreateView starts with it.
            mOrderBy = radioGroup.getCheckedRadioButtonId() == R.id.alphaRadioButton ? OrderBy.ALPHA : radioGroup.getCheckedRadioButtonId() == R.id.montRadioButton ? OrderBy.AMOUNT : OrderBy.QTE;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.putString(LAST_ORDER_BY_ID, mOrderBy.toString());
            editor.apply();
            updateLaboList();
            dialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    private void showSearchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("Rechercher");

        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.text_input);
        textInputLayout.setHint(mTypeOf == TypeOf.LABO ? "Laboratoire" : "Classe Thérapeutique");
        // AllCaps upper-cases typed text. filter also upper-cases both sides, so matching ignores
        // case either way.
        textInputLayout.getEditText().setFilters(new InputFilter[] {new InputFilter.AllCaps()
        });
        textInputLayout.getEditText().requestFocus();

        MaterialButton okButton = (MaterialButton) view.findViewById(R.id.ok_btn);
        okButton.setText("Rechercher");
        MaterialButton cancelButton = (MaterialButton) view.findViewById(R.id.cancel_btn);

        okButton.setOnClickListener(v -> {
            String searchText = textInputLayout.getEditText().getEditableText().toString();
            // Empty input closes the dialog and leaves any current filter and list as they are.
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

    private void searching(String searchText) {
        mSearchGroup.setVisibility(View.VISIBLE);
        mSearchTextView.setText("Résultat pour: " + searchText);
        mSearchText = searchText;
        // The filter narrows the adapter's current rows in place. A second search therefore
        // narrows the already-filtered list, and only clearSearch or a reload brings back the full
        // result.
        mLaboListAdapter.filter(mSearchText);
    }

    enum OrderBy {
        ALPHA, AMOUNT,
        QTE,
    }

    enum TypeOf {
        LABO,
        CLASS,
    }

    /**
     * Public with a View parameter so it fits the clear button's click-listener reference. It
     * empties the list and runs a fresh server query, because filter discarded the non-matching
     * rows.
     */
    public void clearSearch(View view) {
        mLaboListAdapter.clear();
        mSearchText = "";
        mSearchGroup.setVisibility(View.GONE);
        updateLaboList();
    }

    private void showDatePickerDialog(String tag, Calendar initialCalendar) {


        int year = initialCalendar.get(Calendar.YEAR);
        int month = initialCalendar.get(Calendar.MONTH);
        int day = initialCalendar.get(Calendar.DAY_OF_MONTH);
        // DatePickerDialog months are zero-based, the same as Calendar.MONTH, so the values are
        // copied into the calendar without adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int currentYear, int currentMonth, int currentDay) {
                // The tag decides which calendar is changed in place; either way the list is
                // reloaded with the new range.
                if (tag.equalsIgnoreCase(START_DATE_PICKER_TAG)) {
                    mStartCalendar.set(Calendar.YEAR, currentYear);
                    mStartCalendar.set(Calendar.MONTH, currentMonth);
                    mStartCalendar.set(Calendar.DAY_OF_MONTH, currentDay);
                    assinCalendarToTextView(mStartDateConsommatinText, mStartCalendar);
                } else if (tag.equalsIgnoreCase(END_DATE_PICKER_TAG)) {
                    mEndCalendar.set(Calendar.YEAR, currentYear);
                    mEndCalendar.set(Calendar.MONTH, currentMonth);
                    mEndCalendar.set(Calendar.DAY_OF_MONTH, currentDay);
                    assinCalendarToTextView(mEndDateConsommationText, mEndCalendar);
                }
                updateLaboList();
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private void updateLaboList() {
        // Clearing first removes old rows while the new query runs; a failed load therefore leaves
        // the list empty.
        mLaboListAdapter.clear();
        mLoadingView = MyUtils.createEasyProgressBar(getActivity(), "Chargement ...");
        mLoadingView.show();
        // Keeps the lower bound first for the BETWEEN clause. For example, picking a start date
        // later than the end swaps the two Calendar objects, so each field then points to the
        // other instance.
        if (mStartCalendar.after(mEndCalendar)) {
            //swap them
            Calendar temp = mStartCalendar;
            mStartCalendar = mEndCalendar;
            mEndCalendar = temp;
        }

        // Start is moved to midnight and end to 23:59:59, so invoices at any hour of the last day
        // fall inside the range.
        mStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mStartCalendar.set(Calendar.MINUTE, 0);
        mStartCalendar.set(Calendar.SECOND, 0);
        mStartCalendar.set(Calendar.MILLISECOND, 0);

        mEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mEndCalendar.set(Calendar.MINUTE, 59);
        mEndCalendar.set(Calendar.SECOND, 59);
        String sqlStatement = "";
        // The clause uses the output aliases of the outer query. Amount and quantity sort
        // descending, and the alphabetical option sorts by code.
        String orderByClause = mOrderBy == OrderBy.AMOUNT ? "order by mont_total DESC" : mOrderBy == OrderBy.ALPHA
                ? "order by code" : "order by quant DESC";
        if (mTypeOf == TypeOf.LABO) {
            // The inner query sums line amounts (text trimmed and cast to integer) per medicine
            // sold in the range. The outer query groups those medicines by the first three
            // characters of CODE_MEDIC, and any medicine whose CODE_DCI starts with a fixed prefix
            // is folded into code 999. So quant counts distinct medicines per group, not units
            // sold.
            sqlStatement = "select iif(LEFT(st.CODE_DCI,3) = '26A', 999, LEFT(st.CODE_MEDIC,3)) as code, count(st.N_ENREGISTREMENT) as quant, sum(st.mont_total) as mont_total, sum(st.majoration) as majoration  " +
                    "from (SELECT m.code_medic, M.N_ENREGISTREMENT, M.CODE_DCI, SUM(cast(trim(df.mont) as INTEGER)) as mont_total," +
                    "sum(cast(trim(df.MAJ_LOCAL) as INTEGER)) as majoration FROM ENTETEFACT E inner JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE inner JOIN MEDICAMENT M on M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT " +
                    "WHERE E.DATE_FACTURE BETWEEN '" +
                    getSQLformatFromCalendar(mStartCalendar) + "' AND '" + getSQLformatFromCalendar(mEndCalendar) + "' GROUP BY m.code_medic, m.N_ENREGISTREMENT,  M.CODE_DCI) st group by code " + orderByClause;
        } else {
            // Same two-level shape as the laboratory query, but it groups by the first two
            // characters of CODE_DCI, folds the "26" prefix into code 99, and sums the columns
            // without casting them.
            sqlStatement = "select iif(left(st.code_dci, 2) = 26, 99, left(st.code_dci, 2)) as code, count(st.N_ENREGISTREMENT) as quant, sum(st.mont_total) " +
                    "as mont_total, sum(st.majoration) as majoration from (SELECT M.CODE_DCI,M.N_ENREGISTREMENT,SUM(df.mont) as mont_total ," +
                    "sum(df.MAJ_LOCAL) as majoration FROM ENTETEFACT E inner JOIN DETAIL_FACT DF on E.N_FACTURE = DF.N_FACTURE inner JOIN " +
                    "MEDICAMENT M on M.N_ENREGISTREMENT = DF.N_ENREGISTREMENT WHERE E.DATE_FACTURE BETWEEN '" +
                    getSQLformatFromCalendar(mStartCalendar) + "' AND '" + getSQLformatFromCalendar(mEndCalendar) + "' GROUP BY M.Code_dci, M.N_ENREGISTREMENT) st group by code " + orderByClause;
        }

        // FirebasePerfOkHttpClient.enqueue runs the OkHttp call asynchronously and records it for
        // performance monitoring. Both callbacks run off the UI thread, which is why every UI
        // change below goes through runOnUiThread.
        Call call = HttpHelper.call(getActivity(), null, sqlStatement);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                onLoadFailed();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        onLoadFailed();
                        return;
                    }
                    try {
                        // The body is a JSON array whose first element holds the result rows. A
                        // body with the wrong shape throws JSONException and ends in onLoadFailed.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        handleLaboList(jsonArray.getJSONArray(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * Row conversion runs on the network callback thread. If the fragment has lost its activity by
     * then, the rows are dropped and nothing is posted.
     */
    private void handleLaboList(JSONArray jsonArray) throws JSONException {
        List<ContentValues> list = MyUtils.jsonArrayToList(jsonArray);
        //run on ui thread
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The adapter is set on every load, and clear runs again before add, so rows are
                // never appended twice.
                mRecyclerView.setAdapter(mLaboListAdapter);
                mLaboListAdapter.clear();
                mLaboListAdapter.add(list, mTypeOf);
                if (mLoadingView != null) {
                    if (mLoadingView.isShowing()) {
                        mLoadingView.dismiss();
                    }
                }
            });
        }
    }

    private void assinCalendarToTextView(TextView textView, Calendar calendar) {
        // Text shown on the date buttons: two-digit day, two-digit month and four-digit year,
        // separated by hyphens.
        textView.setText(String.format(Locale.FRANCE, "%1$td-%1$tm-%1tY", calendar));
    }

    private String getSQLformatFromCalendar(Calendar calendar) {
        // Same fields but separated by dots. The query's date literals and the detail-screen
        // extras both use this form, so the two must stay in step.
        return String.format(Locale.FRANCE, "%1$td.%1$tm.%1$tY", calendar);
    }

    /**
     * Holds the current rows. It has its own mTypeOf, set in add, which decides whether codes are
     * looked up with Labo.getLabo or Classes.getClass.
     */
    private class LaboListAdapter extends RecyclerView.Adapter<LaboListAdapter.MyViewHolder> {
        private List<ContentValues> mDataset;
        private TypeOf mTypeOf;

        public LaboListAdapter() {
            mDataset = new ArrayList<>();
        }

        public void add(List<ContentValues> list, TypeOf typeOf) {
            mTypeOf = typeOf;
            mDataset.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            mDataset.clear();
            notifyDataSetChanged();
        }

        /**
         * Upper-cases both sides and does a substring match on the name part before "|".
         * String.valueOf turns a null lookup into the text "null", so a code with no name does not
         * throw.
         */
        public void filter(String text) {
            List<ContentValues> filtered_labo_list = new ArrayList<>();
            for (ContentValues labo : mDataset) {
                String code = labo.getAsString("CODE");
                String name = String.valueOf(mTypeOf == TypeOf.LABO ? Labo.getLabo(code) : Classes.getClass(code)).split(Pattern.quote("|"))[0];
                if (name.toUpperCase().contains(text.toUpperCase())) {
                    filtered_labo_list.add(labo);
                }
            }
            mDataset = filtered_labo_list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.row_consommation_labo, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ContentValues contentValues = mDataset.get(position);
            String code = contentValues.getAsString("CODE");
            // A lookup result has the form "name|flag"; a result without "|" gives a name and no
            // flag.
            String name_flag_string = mTypeOf == TypeOf.LABO ? Labo.getLabo(code) : Classes.getClass(code);
            String[] name_flag_array = name_flag_string.split(Pattern.quote("|"));
            String nameLabo = name_flag_array.length > 0 ? name_flag_array[0] : null;
            String flag = name_flag_array.length > 1 ? name_flag_array[1] : null;
            // Writes the looked-up name back into the shared row values.
            contentValues.put("NAME_LABO", nameLabo);
            holder.nomLaboText.setText(nameLabo);
            if (flag == null) {
                holder.imageView.setVisibility(View.INVISIBLE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                // The drawable is found by name: for example, a flag value "FR" looks up the
                // mipmap resource "flag_fr" in the app's package.
                holder.imageView.setImageResource(holder.itemView.getContext().getResources().getIdentifier("flag_" + flag.toLowerCase()
                        , "mipmap", holder.itemView.getContext().getPackageName()));
            }
            // getAsDouble returns a boxed value, so assigning it to a double requires MONT_TOTAL
            // and MAJORATION in every row.
            double montTotal = contentValues.getAsDouble("MONT_TOTAL");
            holder.montTotalText.setText(MyUtils.currencyFormatWithoutDA(montTotal));
            String quant = contentValues.getAsString("QUANT");
            holder.contText.setText(quant);
            // Changes the label only when the count equals "1"; other counts keep whatever text
            // the row view already shows.
            if (quant.equalsIgnoreCase("1")) {
                holder.productLableTextView.setText("Produit");
            }
            double majoration = contentValues.getAsDouble("MAJORATION");
            // Copied into an effectively final local so the click lambda can capture it.
            String finalNameLabo = nameLabo;
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(holder.itemView.getContext(), LaboDetailActivity.class);
                intent.putExtra(EXTRA_LABO_CODE, code);
                intent.putExtra(EXTRA_LABO_NAME, finalNameLabo);
                intent.putExtra(EXTRA_MONT_TOTAL, montTotal);
                intent.putExtra(EXTRA_QUANT, quant);
                intent.putExtra(EXTRA_MAJORATION, majoration);
                // The range is read from the fragment's calendars at click time, already trimmed
                // to whole days by updateLaboList.
                intent.putExtra(START_DATE_EXTRA, getSQLformatFromCalendar(mStartCalendar));
                intent.putExtra(END_DATE_EXTRA, getSQLformatFromCalendar(mEndCalendar));
                intent.putExtra(EXTRA_TYPE_OF, mTypeOf.toString());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView nomLaboText;
            public TextView montTotalText;
            public TextView contText;
            public ImageView imageView;
            public TextView productLableTextView;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                nomLaboText = (TextView) itemView.findViewById(R.id.nomMedicText);
                montTotalText = (TextView) itemView.findViewById(R.id.montTotalMedic);
                contText = (TextView) itemView.findViewById(R.id.contMedicTotal);
                imageView = (ImageView) itemView.findViewById(R.id.imageView16);
                productLableTextView = (TextView) itemView.findViewById(R.id.productLableTextView);
            }
        }
    }

    /**
     * May be called from the network thread, so the dialog and toast are posted to the UI thread;
     * nothing happens if the fragment has no activity.
     */
    private void onLoadFailed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                dismissProgressDialog();
                Toast.makeText(activity, "Erreur de chargement", Toast.LENGTH_SHORT).show();
            });
        }
    }

    private void dismissProgressDialog() {
        if (mLoadingView != null) {
            if (mLoadingView.isShowing()) {
                mLoadingView.dismiss();
            }
        }
    }

    /**
     * Closes a progress dialog still showing when the view goes away, so it does not outlive the
     * fragment's window.
     */
    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }
}
