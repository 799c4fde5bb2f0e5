/*
 * Binds the info_char_item layout: a FrameLayout root holding four text views. The inflate
 * overloads create the hierarchy, and bind resolves the children by id and returns an instance
 * only when all four are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class InfoCharItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers can use it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoChartPeriodMonthText;

  @NonNull
  public final TextView infoChartPeriodYearText;

  @NonNull
  public final TextView infoChartTotalText;

  @NonNull
  public final TextView textView24;

  private InfoCharItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView infoChartPeriodMonthText, @NonNull TextView infoChartPeriodYearText,
      @NonNull TextView infoChartTotalText, @NonNull TextView textView24) {
    this.rootView = rootView;
    this.infoChartPeriodMonthText = infoChartPeriodMonthText;
    this.infoChartPeriodYearText = infoChartPeriodYearText;
    this.infoChartTotalText = infoChartTotalText;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCharItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout parameters.
    // addView below attaches only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.info_char_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCharItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run month, year, total, then textView24. If only the total text is absent, id ends as
    // R.id.info_chart_total_text.
    missingId: {
      id = R.id.info_chart_period_month_text;
      TextView infoChartPeriodMonthText = ViewBindings.findChildViewById(rootView, id);
      if (infoChartPeriodMonthText == null) {
        break missingId;
      }

      id = R.id.info_chart_period_year_text;
      TextView infoChartPeriodYearText = ViewBindings.findChildViewById(rootView, id);
      if (infoChartPeriodYearText == null) {
        break missingId;
      }

      id = R.id.info_chart_total_text;
      TextView infoChartTotalText = ViewBindings.findChildViewById(rootView, id);
      if (infoChartTotalText == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new InfoCharItemBinding((FrameLayout) rootView, infoChartPeriodMonthText,
          infoChartPeriodYearText, infoChartTotalText, textView24);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
