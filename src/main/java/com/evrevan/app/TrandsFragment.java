/*
 * Shows a bar chart and a month-by-month list of statistics for a chosen centre, value kind and
 * month range. onCreateView loads the centre list into a spinner over HTTP. It then joins the
 * centre spinner, the kind spinner and two date subjects with combineLatest, so a change to any
 * one of the four reruns populateGraph with the latest value of each. populateGraph builds a
 * request URL from these inputs and, on the UI thread, fills the chart, the total label and
 * InfoChartAdapter from the response rows. The month pickers feed the date subjects through
 * setCalender, which also updates the date labels.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jakewharton.rxbinding.widget.RxAdapterView;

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

import rx.Observable;
import rx.subjects.PublishSubject;

public class TrandsFragment extends Fragment {
    static String TAG = "TrandsFragment";
    private final static String START_DATE_PICKER_TAG = "startDatePicker";
    private final static String END_DATE_PICKER_TAG = "endDatePicker";
    Spinner totalKindSpinner;
    /**
     * Set in onAttach and read later inside the HTTP callback to resolve the bar colour.
     */
    Context context;
    BarChart mChart;
    /**
     * Carry the start and end month picks into combineLatest, which emits nothing until each of
     * these has emitted at least once.
     */
    private PublishSubject<Calendar> mStartSubject;
    private PublishSubject<Calendar> mEndSubject;
    private String mCentreSelected;
    private InfoChartAdapter mInfoChartAdapter;
    private TextView mTotalValue;
    private View mTrandsProgressBar;
    /**
     * Spinner labels in spinner order, with the all-centres entry at index 0, so a selected
     * position indexes straight into this list; it stays empty until the centre request returns.
     */
    private List<String> mListCenter;

    /**
     * Current start and end months: start defaults to day 1 fifteen months back and end to now,
     * and the pickers replace both.
     */
    private Calendar mDefultStartCalendar;
    private Calendar mDefultEndCalendar;
    private TextView mStartTextView;
    private TextView mEndTextView;
    public TrandsFragment() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    public static TrandsFragment newInstance() {
        return new TrandsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyUtils.canEnter(getActivity(), MyUtils.AccessLevel.TRAIL_AND_PAID);
        View v = inflater.inflate(R.layout.fragment_trands, container, false);
        mStartTextView = (TextView) v.findViewById(R.id.start_date_chart_text);
        mEndTextView = (TextView) v.findViewById(R.id.end_date_chart_text);
        // New subjects for each created view, since the combineLatest below subscribes to these
        // instances.
        mStartSubject = PublishSubject.create();
        mEndSubject = PublishSubject.create();

        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setTitle(getString(R.string.statistiques));
        mTrandsProgressBar = v.findViewById(R.id.trandsProgressBar);

        mDefultEndCalendar = Calendar.getInstance();
        mDefultStartCalendar = Calendar.getInstance();
        // Fifteen months back, then day 1: from any day in April this lands on January 1 of the
        // previous year.
        mDefultStartCalendar.add(Calendar.MONTH, -15);
        mDefultStartCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // getTime() makes the Calendar recompute its fields after the add and set.
        mDefultStartCalendar.getTime();
        // Null means no centre filter.
        mCentreSelected = null;
        // The field is read when the label is clicked, so the picker opens on the most recently
        // chosen month.
        mStartTextView.setOnClickListener(view -> showDatePickerDialog(START_DATE_PICKER_TAG, mDefultStartCalendar));
        mEndTextView.setOnClickListener(v12 -> showDatePickerDialog(END_DATE_PICKER_TAG, mDefultEndCalendar));

        mChart = (BarChart) v.findViewById(R.id.trands_chart);
        mChart.setFitBars(true);
        mChart.setBackgroundColor(Color.WHITE);
        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);
        mChart.setDrawGridBackground(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setEnabled(true);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setGranularity(1f); // minimum axis-step (interval) is 1
        mChart.getAxisLeft().setGridColor(0x778b8780);
        mChart.getAxisLeft().setTextColor(0xff8b8780);
        mChart.getAxisLeft().setDrawTopYLabelEntry(false);
        mChart.getAxisLeft().setCenterAxisLabels(true);
        // Only horizontal drag and zoom, so the months can be browsed while the value scale stays
        // fixed.
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);

        /****************************************************************************
         *
         *
         * SPINNERS
         *
         ***************************************************************************/
        totalKindSpinner = (Spinner) v.findViewById(R.id.totalKindSpinner);
        // Labels come from R.array.totalKind, and the combine step matches these exact strings to
        // map each one to a response column.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.totalKind, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        totalKindSpinner.setAdapter(adapter);

        Spinner centerSpinner = (Spinner) v.findViewById(R.id.trands_choose_center_spinner);
        mListCenter = new ArrayList<>();
        // OkHttp runs this callback off the main thread, so spinner changes go through
        // runOnUiThread. A failed request leaves the centre spinner without an adapter.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(), null, getString(R.string.http_all_centre)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Rows sit in the first element of the outer JSON array, and each row's
                        // CODE_CP becomes a label such as "A12 - " followed by MyUtils.getCenter's
                        // text for A12.
                        JSONArray jsonArray = (JSONArray) new JSONArray(response.body().string()).get(0);
                        final List<String> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String centerCode = ((JSONObject) jsonArray.get(i)).getString("CODE_CP");
                            list.add(centerCode + " - " + MyUtils.getCenter(centerCode));
                        }
                        // Putting the all-centres entry at position 0 keeps spinner positions
                        // aligned with mListCenter, and lets position 0 mean no filter.
                        list.add(0, "Tous les centres");
                        // The fragment may be detached when the response arrives; getActivity() is
                        // then null and the list is dropped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1, list);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Setting the adapter changes the spinner's selection, which emits
                                // again into combineLatest. mListCenter is filled on the UI
                                // thread, the same thread the combine step reads it from.
                                centerSpinner.setAdapter(adapter);
                                mListCenter.addAll(list);
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.chart_resicleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One adapter for the life of the view; populateGraph swaps its rows through replace.
        mInfoChartAdapter = new InfoChartAdapter();
        recyclerView.setAdapter(mInfoChartAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        /******************************************************************************
         *
         *
         *
         * Listners step
         *
         */
        Observable.combineLatest(
                RxAdapterView.itemSelections(centerSpinner),
                RxAdapterView.itemSelections(totalKindSpinner),
                mStartSubject,
                mEndSubject,
                (centrenIndex, totalKindIndex, startCallander, endCallander) -> {
                    // Runs once all four sources have emitted, and again on every later emission,
                    // with the latest value of each. The kind is taken from the spinner's label
                    // text, not the index: "Montant Bordereau" selects TOTAL_BOR, and a label not
                    // listed keeps TOTAL_MAJ.
                    String total = "TOTAL_MAJ";
                    switch (totalKindSpinner.getSelectedItem().toString()) {
                        case "Montant Total":
                            total = "TOTAL";
                            break;
                        case "Montant Bordereau":
                            total = "TOTAL_BOR";
                            break;
                        case "Montant Assuré":
                            total = "TOTAL_ASS";
                            break;
                        case "Montant Officine":
                            total = "TOTAL_OFF";
                            break;
                        case "Montant F.A.E":
                            total = "TOTAL_AFE";
                            break;
                        case "Nombre Factures":
                            total = "NUM_FACTURE";
                            break;
                        case "Nombre Boites Vendues":
                            total = "NUM_MEDICAMENTS";
                            break;
                    }

                    // Position -1 is what the spinner reports before an adapter is set, and 0 is
                    // the all-centres entry, so both leave cp null. Otherwise the label "A12 -
                    // name" is cut at its first hyphen and trimmed to "A12".
                    String cp = null;
                    if (!mListCenter.isEmpty() && centrenIndex != 0 && centrenIndex != -1)
                        cp = mListCenter.get(centrenIndex).split("-")[0].trim();

                    // The dates may arrive in either order, because populateGraph swaps them when
                    // start is later than end.
                    populateGraph(cp, startCallander, endCallander, total);

                    // The returned value only feeds the debug log line below.
                    return "s";
                })
                .subscribe(individual -> {
                    Log.d(TAG, "Observable.combineLatest" + individual);
                }, throwable -> {
                    ((MainActivity) getActivity()).showNoConnectionDialog();
                });
        // These calls give the two subjects their first values. They must come after subscribe,
        // because a PublishSubject does not replay earlier values. The spinners emit their current
        // position on subscribe, so this can start the first graph request at once.
        setCalender(START_DATE_PICKER_TAG, mDefultStartCalendar);
        setCalender(END_DATE_PICKER_TAG, mDefultEndCalendar);
        /***************************************************************************
         *
         *
         *
         *
         * Total Info step
         *
         **/
        v.findViewById(R.id.info_chart_period_year_text).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.info_chart_period_month_text)).setText("TOTAL");
        mTotalValue = (TextView) v.findViewById(R.id.info_chart_total_text);
        mTotalValue.setTypeface(null, Typeface.BOLD);
        return v;
    }

    /**
     * Requests rows for the range and fills the chart, total and list from them. The swap keeps
     * start no later than end. Dates are sent as dd.MM.yyyy, so day 1 of month index 2 gives
     * "01.03." followed by the year. NUM_MEDICAMENTS uses the statistics_2 URLs and every other
     * kind uses statistics_1, each with a by-centre variant when centreCode is set.
     */
    private void populateGraph(String centreCode, Calendar start, Calendar end, final String totalKind) {
        SimpleDateFormat dt = new SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE);
        if (start.after(end)) {
            Calendar t = end;
            end = start;
            start = t;
        }
        String startDate = dt.format(start.getTime());
        String endDate = dt.format(end.getTime());
        String uri;
        if (totalKind.equals("NUM_MEDICAMENTS")) {
            if (centreCode != null) {
                uri = getString(R.string.http_statistics_2_by_centre, startDate, endDate, centreCode);
            } else {
                uri = getString(R.string.http_statistics_2, startDate, endDate);
            }
        } else {
            if (centreCode != null) {
                uri = getString(R.string.http_statistics_1_by_centre, startDate, endDate, centreCode);
            } else {
                uri = getString(R.string.http_statistics_1, startDate, endDate);
            }
        }

        // On failure the progress view is hidden and the no-connection dialog is shown, but only
        // while the fragment still has an activity.
        FirebasePerfOkHttpClient.enqueue(HttpHelper.call(getActivity(), null, uri), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        mTrandsProgressBar.setVisibility(View.GONE);
                        activity.showNoConnectionDialog();
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONArray base = new JSONArray(response.body().string());
                        // As with the centre list, the rows are the first element of the outer
                        // array.
                        final JSONArray jsonArray = (JSONArray) base.get(0);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // MyUtils.fill turns the rows into ContentValues. The bars, the
                                // axis labels and the adapter all use this one list, so each bar's
                                // x equals its row index.
                                final List<ContentValues> list = MyUtils.fill(jsonArray);
                                mTrandsProgressBar.setVisibility(View.GONE);
                                final List<BarEntry> entries = new ArrayList<>();
                                float sum = 0f;
                                // Bar i gets x = i and y = the row's totalKind value parsed as a
                                // float. For example, rows holding 120.5 and 80 give bars (0,
                                // 120.5) and (1, 80) and a sum of 200.5.
                                for (int index = 0; index < list.size(); index++) {
                                    String tmp = list.get(index).getAsString(totalKind);
                                    float f = Float.parseFloat(tmp);
                                    entries.add(new BarEntry(Float.parseFloat(Integer.toString(index)), f));
                                    sum = sum + f;
                                }

                                // Count kinds drop the fraction, so a sum of 37.0 shows "37
                                // Factures". Amount kinds go through MyUtils.currencyFormat.
                                if (totalKind.equals("NUM_FACTURE")) {
                                    mTotalValue.setText((int) sum + " Factures");
                                } else if (totalKind.equals("NUM_MEDICAMENTS")) {
                                    mTotalValue.setText((int) sum + " Boites");
                                } else {
                                    mTotalValue.setText(MyUtils.currencyFormat(sum));
                                }
                                mInfoChartAdapter.replace(list, totalKind);
                                // The legend label is the kind spinner's current text.
                                BarDataSet dataSet = new BarDataSet(entries, totalKindSpinner.getSelectedItem().toString()); // add entries to dataset
                                mChart.getXAxis().setLabelRotationAngle(20f);
                                dataSet.setDrawValues(true);
                                dataSet.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                                BarData barData = new BarData(dataSet);
                                barData.setBarWidth(0.9f);
                                mChart.setData(barData);
                                // Maps an axis value back to its row: x 0 whose row has MMONTH m
                                // and YYEAR y reads "m/y", and an x past the last row reads "e".
                                mChart.getXAxis().setValueFormatter((value, axis) -> {
                                    if ((int) value < list.size())
                                        return list.get((int) value).getAsString("MMONTH") + "/" + list.get((int) value).getAsString("YYEAR");
                                    return "e";
                                });

                                // invalidate redraws the chart with the new data once the
                                // animation is set up.
                                mChart.animateY(1000);
                                mChart.invalidate();
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a Date Picker dialog.
     */
    public void showDatePickerDialog(String tag, Calendar calendar) {
        // Seeds the picker with the calendar's zero-based month and its year. The listener stores
        // the picked month in the same zero-based form.
        MonthYearPickerDialogFragment dialogFragment = MonthYearPickerDialogFragment
                .getInstance(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        dialogFragment.show(getFragmentManager(), null);
        dialogFragment.setOnDateSetListener((year, month) -> {
            Calendar date_selected = Calendar.getInstance();
            // Day 1 is set before the month so that a current day such as 31 cannot roll a shorter
            // picked month over into the next one.
            date_selected.set(Calendar.DAY_OF_MONTH, 1);
            date_selected.set(Calendar.MONTH, month);
            date_selected.set(Calendar.YEAR, year);

            // The end month is moved to its last day. For month index 1 in a non-leap year:
            // February 1, plus one month gives March 1, minus one day gives February 28. A start
            // pick stays on day 1.
            if (tag.equals(END_DATE_PICKER_TAG)) {
                date_selected.add(Calendar.MONTH, 1);
                date_selected.set(Calendar.DAY_OF_MONTH, 1);
                date_selected.add(Calendar.DAY_OF_MONTH, -1);
                mDefultEndCalendar = date_selected;
            } else {
                mDefultStartCalendar = date_selected;
            }
            // Pushing the pick into its subject reruns the combine step and so reloads the graph.
            setCalender(tag, date_selected);
        });
    }

    /**
     * Emits the calendar on the subject that matches the tag and shows it as a French abbreviated
     * month followed by the year. Any other tag does nothing.
     */
    public void setCalender(String tag, Calendar calendar) {
        SimpleDateFormat df = new SimpleDateFormat("MMM yyyy", Locale.FRANCE);
        if (tag.equals(START_DATE_PICKER_TAG)) {
            mStartSubject.onNext(calendar);
            mStartTextView.setText(df.format(calendar.getTime()));

        } else if (tag.equals(END_DATE_PICKER_TAG)) {
            mEndSubject.onNext(calendar);
            mEndTextView.setText(df.format(calendar.getTime()));
        }
    }

    /**
     * Holds a copy of the latest rows and the column to display. replace is called from
     * populateGraph's UI-thread block, which is needed because it notifies the RecyclerView.
     */
    private class InfoChartAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private String mTotalKind;
        private List<ContentValues> mValues;

        public InfoChartAdapter() {
            mValues = new ArrayList<>();
        }

        /**
         * Copies the rows into mValues rather than keeping the caller's list, then records the
         * column for binding.
         */
        public void replace(List<ContentValues> list, String totalKind) {
            mValues.clear();
            mValues.addAll(list);
            mTotalKind = totalKind;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View view = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.info_char_item, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Most recent period first
            position = mValues.size() - 1 - position;
            // With 16 rows, position 0 binds row 15 and position 15 binds row 0.
            String year = mValues.get(position).getAsString("YYEAR");
            String month = mValues.get(position).getAsString("MMONTH");

            holder.mPeriodYearText.setText(year);
            // MMONTH is parsed to an int for MyUtils.getMonth, so "3" passes 3.
            holder.mPeriodMonthText.setText(MyUtils.getMonth(Integer.parseInt(month)));
            // Count kinds print as integers with a unit; amounts go through MyUtils.currencyFormat
            // with " DA" appended.
            if (mTotalKind.equals("NUM_FACTURE")) {
                holder.mTotalText.setText(mValues.get(position).getAsInteger(mTotalKind) + " Factures");
            } else if (mTotalKind.equals("NUM_MEDICAMENTS")) {
                holder.mTotalText.setText(mValues.get(position).getAsInteger(mTotalKind) + " Boites");
            } else {
                holder.mTotalText.setText(
                        MyUtils.currencyFormat(mValues.get(position).getAsString(mTotalKind)) + " DA");
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }

    /**
     * Caches the three text views of one list item; the fragment's header uses the same ids.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView mPeriodYearText;
        final TextView mPeriodMonthText;
        final TextView mTotalText;

        public MyViewHolder(View view) {
            super(view);
            mPeriodMonthText = (TextView) view.findViewById(R.id.info_chart_period_month_text);
            mPeriodYearText = (TextView) view.findViewById(R.id.info_chart_period_year_text);
            mTotalText = (TextView) view.findViewById(R.id.info_chart_total_text);
        }
    }
}
