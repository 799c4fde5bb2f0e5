/*
 * Binds fourteen child views of the fragment_psycho layout, rooted at a NestedScrollView, to
 * public final fields so a fragment can reach them without repeated lookups. Either inflate
 * overload builds the view tree and passes its root to bind, and bind may also be called on a root
 * inflated elsewhere. bind checks the ids in the order its lookups are written and gives up at the
 * first missing one. As a result, a binding object exists only when the whole set is present. The
 * object holds no state beyond these references.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class FragmentPsychoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressBar beneficiareProgressBar;

  @NonNull
  public final RecyclerView beneficiareRecyclerview;

  @NonNull
  public final Button chargePlusButton;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final TextView countFacture;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView finDeListTextView;

  @NonNull
  public final AppCompatSpinner spinnerNav;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView67;

  /**
   * Private: bind is the only caller, and it passes views already checked for null, which is what
   * makes the NonNull annotations on the fields hold.
   */
  private FragmentPsychoBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar beneficiareProgressBar,
      @NonNull RecyclerView beneficiareRecyclerview, @NonNull Button chargePlusButton,
      @NonNull ImageButton clearImageButton, @NonNull TextView countFacture,
      @NonNull TextView endDateText, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterText, @NonNull TextView finDeListTextView,
      @NonNull AppCompatSpinner spinnerNav, @NonNull TextView startDateText,
      @NonNull TextView textView101, @NonNull TextView textView104, @NonNull TextView textView67) {
    this.rootView = rootView;
    this.beneficiareProgressBar = beneficiareProgressBar;
    this.beneficiareRecyclerview = beneficiareRecyclerview;
    this.chargePlusButton = chargePlusButton;
    this.clearImageButton = clearImageButton;
    this.countFacture = countFacture;
    this.endDateText = endDateText;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.finDeListTextView = finDeListTextView;
    this.spinnerNav = spinnerNav;
    this.startDateText = startDateText;
    this.textView101 = textView101;
    this.textView104 = textView104;
    this.textView67 = textView67;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPsychoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container, so
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPsychoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can create layout params for the root from it; attach
    // stays false so the call returns the layout root rather than parent, because bind must search
    // from the layout root.
    View root = inflater.inflate(R.layout.fragment_psycho, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPsychoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit; because id is set before each find, it
    // still names the failing view after the break.
    missingId: {
      id = R.id.beneficiareProgressBar;
      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // id but of another class throws ClassCastException here instead of taking the missing-id
      // path.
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

      id = R.id.countFacture;
      TextView countFacture = ViewBindings.findChildViewById(rootView, id);
      if (countFacture == null) {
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

      id = R.id.spinner_nav;
      AppCompatSpinner spinnerNav = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNav == null) {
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

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if bind is handed a root that is not a NestedScrollView.
      return new FragmentPsychoBinding((NestedScrollView) rootView, beneficiareProgressBar,
          beneficiareRecyclerview, chargePlusButton, clearImageButton, countFacture, endDateText,
          filterLayout, filterText, finDeListTextView, spinnerNav, startDateText, textView101,
          textView104, textView67);
    }
    // id holds the first absent view; for example, if only countFacture is missing, the four
    // earlier lookups pass and the message ends with its resource name, id/countFacture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
