/*
 * Binds nine child views of the fragment_labo layout, whose root is a NestedScrollView, to public
 * final fields so a fragment can use them without repeated lookups. Both inflate overloads build
 * the view tree and end in bind, which can also be called on a root inflated elsewhere. bind
 * resolves the ids in the order its lookups are written and stops at the first absent one. As a
 * result, a binding object exists only when every required view was found, and the root is reached
 * through getRoot.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class FragmentLaboBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final RecyclerView consommationMedicamentRecyclerView;

  @NonNull
  public final TextView endDateConsommationText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final TextView startDateConsommationText;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView108;

  /**
   * Private, so bind is the only way to get an instance, and every view it passes in has already
   * been checked for null.
   */
  private FragmentLaboBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton clearImageButton,
      @NonNull RecyclerView consommationMedicamentRecyclerView,
      @NonNull TextView endDateConsommationText, @NonNull TextView filterText,
      @NonNull Group searchGroup, @NonNull TextView startDateConsommationText,
      @NonNull TextView textView101, @NonNull TextView textView104, @NonNull TextView textView108) {
    this.rootView = rootView;
    this.clearImageButton = clearImageButton;
    this.consommationMedicamentRecyclerView = consommationMedicamentRecyclerView;
    this.endDateConsommationText = endDateConsommationText;
    this.filterText = filterText;
    this.searchGroup = searchGroup;
    this.startDateConsommationText = startDateConsommationText;
    this.textView101 = textView101;
    this.textView104 = textView104;
    this.textView108 = textView108;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaboBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container;
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the layout root itself; with attach true it would return
    // parent, which bind cannot use.
    View root = inflater.inflate(R.layout.fragment_labo, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaboBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break out of this labeled block leaves id naming the view
    // that was absent, and control goes straight to the error path below.
    missingId: {
      id = R.id.clearImageButton;
      ImageButton clearImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearImageButton == null) {
        break missingId;
      }

      id = R.id.consommationMedicamentRecyclerView;
      RecyclerView consommationMedicamentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (consommationMedicamentRecyclerView == null) {
        break missingId;
      }

      id = R.id.end_date_consommation_text;
      TextView endDateConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (endDateConsommationText == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.searchGroup;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.start_date_consommation_text;
      TextView startDateConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (startDateConsommationText == null) {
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

      id = R.id.textView108;
      TextView textView108 = ViewBindings.findChildViewById(rootView, id);
      if (textView108 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root given to bind is not a NestedScrollView.
      return new FragmentLaboBinding((NestedScrollView) rootView, clearImageButton,
          consommationMedicamentRecyclerView, endDateConsommationText, filterText, searchGroup,
          startDateConsommationText, textView101, textView104, textView108);
    }
    // Turns the numeric id into its resource name in package:id/name form, so a missing
    // searchGroup is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
