/*
 * Binds the fragment_trands layout, whose root is a NestedScrollView, to nine typed child views: a
 * RecyclerView, a BarChart from the MPAndroidChart library, two spinners, a progress bar and four
 * text views. Callers get an instance from either inflate overload or by passing an already
 * inflated root to bind. bind checks every child before building the object, and a missing one
 * ends the call with an exception naming its id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentTrandsBinding implements ViewBinding {
  /**
   * Private root of the hierarchy. getRoot exposes it with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is set once in the constructor and is non-null for any instance bind
   * returns.
   */
  @NonNull
  public final RecyclerView chartResicleview;

  @NonNull
  public final TextView endDateChartText;

  @NonNull
  public final TextView startDateChartText;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final AppCompatSpinner totalKindSpinner;

  @NonNull
  public final BarChart trandsChart;

  @NonNull
  public final AppCompatSpinner trandsChooseCenterSpinner;

  @NonNull
  public final ProgressBar trandsProgressBar;

  private FragmentTrandsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView chartResicleview, @NonNull TextView endDateChartText,
      @NonNull TextView startDateChartText, @NonNull TextView textView101,
      @NonNull TextView textView104, @NonNull AppCompatSpinner totalKindSpinner,
      @NonNull BarChart trandsChart, @NonNull AppCompatSpinner trandsChooseCenterSpinner,
      @NonNull ProgressBar trandsProgressBar) {
    this.rootView = rootView;
    this.chartResicleview = chartResicleview;
    this.endDateChartText = endDateChartText;
    this.startDateChartText = startDateChartText;
    this.textView101 = textView101;
    this.textView104 = textView104;
    this.totalKindSpinner = totalKindSpinner;
    this.trandsChart = trandsChart;
    this.trandsChooseCenterSpinner = trandsChooseCenterSpinner;
    this.trandsProgressBar = trandsProgressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload. It is the same as inflate(inflater, null, false): no layout parameters
    // are taken from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so any attaching is done explicitly just below. This means a
    // null parent throws only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrandsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The nine checks follow the order the fields are declared. If R.id.trands_chart is absent,
    // the six lookups before it succeed and control leaves the block with id holding
    // R.id.trands_chart. Views after the first missing one are never looked up.
    missingId: {
      id = R.id.chart_resicleview;
      RecyclerView chartResicleview = ViewBindings.findChildViewById(rootView, id);
      if (chartResicleview == null) {
        break missingId;
      }

      id = R.id.end_date_chart_text;
      TextView endDateChartText = ViewBindings.findChildViewById(rootView, id);
      if (endDateChartText == null) {
        break missingId;
      }

      id = R.id.start_date_chart_text;
      TextView startDateChartText = ViewBindings.findChildViewById(rootView, id);
      if (startDateChartText == null) {
        break missingId;
      }

      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView104;
      TextView textView104 = ViewBindings.findChildViewById(rootView, id);
      if (textView104 == null) {
        break missingId;
      }

      id = R.id.totalKindSpinner;
      AppCompatSpinner totalKindSpinner = ViewBindings.findChildViewById(rootView, id);
      if (totalKindSpinner == null) {
        break missingId;
      }

      id = R.id.trands_chart;
      BarChart trandsChart = ViewBindings.findChildViewById(rootView, id);
      if (trandsChart == null) {
        break missingId;
      }

      id = R.id.trands_choose_center_spinner;
      AppCompatSpinner trandsChooseCenterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (trandsChooseCenterSpinner == null) {
        break missingId;
      }

      id = R.id.trandsProgressBar;
      ProgressBar trandsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (trandsProgressBar == null) {
        break missingId;
      }

      // A successful return needs all nine views present and a NestedScrollView root. Any other
      // root type makes the cast throw ClassCastException.
      return new FragmentTrandsBinding((NestedScrollView) rootView, chartResicleview,
          endDateChartText, startDateChartText, textView101, textView104, totalKindSpinner,
          trandsChart, trandsChooseCenterSpinner, trandsProgressBar);
    }
    // id names the first view that was not found. Its resource name such as "…:id/trands_chart"
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
