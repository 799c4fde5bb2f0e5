// Stand-in for the month-year picker library (not served): a dialog with a month and a year picker.
package com.github.dewinjm.monthyearpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public class MonthYearPickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private OnDateSetListener mListener;

    public static MonthYearPickerDialogFragment getInstance(int monthOfYear, int year) {
        return getInstance(monthOfYear, year, null, Locale.getDefault());
    }

    public static MonthYearPickerDialogFragment getInstance(int monthOfYear, int year, String title, Locale locale) {
        Bundle args = new Bundle();
        args.putInt("month", monthOfYear);
        args.putInt("year", year);
        args.putString("title", title);
        args.putString("locale", locale.toLanguageTag());
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        NumberPicker month = new NumberPicker(getActivity());
        month.setMinValue(0);
        month.setMaxValue(11);
        month.setDisplayedValues(Arrays.copyOf(DateFormatSymbols.getInstance(Locale.forLanguageTag(args.getString("locale"))).getMonths(), 12));
        month.setValue(args.getInt("month"));
        NumberPicker year = new NumberPicker(getActivity());
        year.setMinValue(1900);
        year.setMaxValue(2100);
        year.setValue(args.getInt("year"));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(month);
        layout.addView(year);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (mListener != null) mListener.onDateSet(year.getValue(), month.getValue());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
