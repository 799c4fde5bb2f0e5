/*
 * Inflates or wraps the fragment_beneficiare layout and exposes its 16 required views, among them
 * a RecyclerView, a ProgressBar, buttons, two LinearLayout containers and several text views, as
 * typed final fields. Both inflate overloads finish in bind, which looks up each view in a fixed
 * order. bind hands the results to the private constructor only when all are found and otherwise
 * throws naming the first missing id. The root must be a NestedScrollView, which getRoot returns.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class FragmentBeneficiareBinding implements ViewBinding {
  /**
   * The NestedScrollView root, private and returned through getRoot with that narrower type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field holds a view that bind found under the root before construction, so callers
   * need no null checks.
   */
  @NonNull
  public final ProgressBar beneficiareProgressBar;

  /**
   * The binding holds only the RecyclerView itself; its adapter and layout manager are not set
   * here.
   */
  @NonNull
  public final RecyclerView beneficiareRecyclerview;

  @NonNull
  public final Button chargePlusButton;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final TextView countAssure;

  @NonNull
  public final TextView countAyonDroit;

  /**
   * countsLinierLayout and filterLayout are LinearLayout containers; if the layout gave either id
   * to a different view type, the assignment in bind would throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout countsLinierLayout;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView finDeListTextView;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView60;

  /**
   * Invoked only by bind, once all 16 lookups have returned non-null views.
   */
  private FragmentBeneficiareBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar beneficiareProgressBar,
      @NonNull RecyclerView beneficiareRecyclerview, @NonNull Button chargePlusButton,
      @NonNull ImageButton clearImageButton, @NonNull TextView countAssure,
      @NonNull TextView countAyonDroit, @NonNull LinearLayout countsLinierLayout,
      @NonNull TextView endDateText, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterText, @NonNull TextView finDeListTextView,
      @NonNull TextView startDateText, @NonNull TextView textView101, @NonNull TextView textView104,
      @NonNull TextView textView19, @NonNull TextView textView60) {
    this.rootView = rootView;
    this.beneficiareProgressBar = beneficiareProgressBar;
    this.beneficiareRecyclerview = beneficiareRecyclerview;
    this.chargePlusButton = chargePlusButton;
    this.clearImageButton = clearImageButton;
    this.countAssure = countAssure;
    this.countAyonDroit = countAyonDroit;
    this.countsLinierLayout = countsLinierLayout;
    this.endDateText = endDateText;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.finDeListTextView = finDeListTextView;
    this.startDateText = startDateText;
    this.textView101 = textView101;
    this.textView104 = textView104;
    this.textView19 = textView19;
    this.textView60 = textView60;
  }

  /**
   * Returns the very NestedScrollView that bind was given.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentBeneficiareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneficiareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false so the returned view
    // is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_beneficiare, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a hierarchy inflated elsewhere, as long as every expected id is present beneath
   * rootView.
   */
  @NonNull
  public static FragmentBeneficiareBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id failed.
    int id;
    // A null result at any step breaks out of this labeled block, skipping the remaining lookups
    // and the return.
    missingId: {
      // Only rootView's descendants are searched; if rootView is not a ViewGroup this first lookup
      // already fails and beneficiareProgressBar is reported.
      id = R.id.beneficiareProgressBar;
      ProgressBar beneficiareProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (beneficiareProgressBar == null) {
        break missingId;
      }

      id = R.id.beneficiare_recyclerview;
      RecyclerView beneficiareRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (beneficiareRecyclerview == null) {
        break missingId;
      }

      id = R.id.chargePlusButton;
      Button chargePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (chargePlusButton == null) {
        break missingId;
      }

      id = R.id.clearImageButton;
      ImageButton clearImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearImageButton == null) {
        break missingId;
      }

      id = R.id.countAssure;
      TextView countAssure = ViewBindings.findChildViewById(rootView, id);
      if (countAssure == null) {
        break missingId;
      }

      id = R.id.countAyonDroit;
      TextView countAyonDroit = ViewBindings.findChildViewById(rootView, id);
      if (countAyonDroit == null) {
        break missingId;
      }

      id = R.id.countsLinierLayout;
      LinearLayout countsLinierLayout = ViewBindings.findChildViewById(rootView, id);
      if (countsLinierLayout == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.finDeListTextView;
      TextView finDeListTextView = ViewBindings.findChildViewById(rootView, id);
      if (finDeListTextView == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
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

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      // Reached only when all 16 views exist; the NestedScrollView cast can still throw
      // ClassCastException if the root is some other type.
      return new FragmentBeneficiareBinding((NestedScrollView) rootView, beneficiareProgressBar,
          beneficiareRecyclerview, chargePlusButton, clearImageButton, countAssure, countAyonDroit,
          countsLinierLayout, endDateText, filterLayout, filterText, finDeListTextView,
          startDateText, textView101, textView104, textView19, textView60);
    }
    // Example: with beneficiare_recyclerview missing, id holds R.id.beneficiare_recyclerview,
    // getResourceName gives a "package:id/beneficiare_recyclerview" string, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
