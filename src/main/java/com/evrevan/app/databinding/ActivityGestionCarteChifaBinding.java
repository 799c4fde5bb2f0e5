/*
 * Binds the sixteen child views of layout activity_gestion_carte_chifa to typed, non-null fields,
 * with a NestedScrollView as root. Both inflate overloads end in bind. bind walks the ids one
 * after another and builds the object only when every lookup succeeds, so a caller never gets a
 * partly filled binding. Once built, the fields are final and point at the views of that one
 * inflated tree. Calling bind again on another root gives a separate object with its own views.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityGestionCarteChifaBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its NestedScrollView type, so callers can use scroll
   * methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button chargePlusButton;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final TextView countAssure;

  @NonNull
  public final TextView countAyonDroit;

  @NonNull
  public final LinearLayout countsLinierLayout;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView filterTextt;

  @NonNull
  public final TextView finDeListTextView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView onResultView;

  @NonNull
  public final Group searchGroup;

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
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ActivityGestionCarteChifaBinding(@NonNull NestedScrollView rootView,
      @NonNull Button chargePlusButton, @NonNull ImageButton clearImageButton,
      @NonNull TextView countAssure, @NonNull TextView countAyonDroit,
      @NonNull LinearLayout countsLinierLayout, @NonNull TextView endDateText,
      @NonNull TextView filterTextt, @NonNull TextView finDeListTextView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView onResultView,
      @NonNull Group searchGroup, @NonNull TextView startDateText, @NonNull TextView textView101,
      @NonNull TextView textView104, @NonNull TextView textView19, @NonNull TextView textView60) {
    this.rootView = rootView;
    this.chargePlusButton = chargePlusButton;
    this.clearImageButton = clearImageButton;
    this.countAssure = countAssure;
    this.countAyonDroit = countAyonDroit;
    this.countsLinierLayout = countsLinierLayout;
    this.endDateText = endDateText;
    this.filterTextt = filterTextt;
    this.finDeListTextView = finDeListTextView;
    this.mRecyclerView = mRecyclerView;
    this.onResultView = onResultView;
    this.searchGroup = searchGroup;
    this.startDateText = startDateText;
    this.textView101 = textView101;
    this.textView104 = textView104;
    this.textView19 = textView19;
    this.textView60 = textView60;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestionCarteChifaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, which leaves the root
    // without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestionCarteChifaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens below through addView, so passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_gestion_carte_chifa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestionCarteChifaBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // The lookups run in the order listed, and the first one that returns null ends the block with
    // id still set to that view's id.
    missingId: {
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

      // For example, if the layout has no countAssure view, chargePlusButton and clearImageButton
      // are found, id is left at R.id.countAssure, and the thrown message ends with that id's
      // entry name.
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

      // The resource id is end_date_text while the field is endDateText; renaming the id in the
      // layout changes the R.id constant used here, not the field name.
      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.filterTextt;
      TextView filterTextt = ViewBindings.findChildViewById(rootView, id);
      if (filterTextt == null) {
        break missingId;
      }

      id = R.id.finDeListTextView;
      TextView finDeListTextView = ViewBindings.findChildViewById(rootView, id);
      if (finDeListTextView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.onResultView;
      TextView onResultView = ViewBindings.findChildViewById(rootView, id);
      if (onResultView == null) {
        break missingId;
      }

      // A Group is looked up like any other child view and must exist, or binding fails here.
      id = R.id.searchGroup;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      // As with end_date_text, the id start_date_text differs in form from the field
      // startDateText.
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

      // Reached only when all sixteen lookups have succeeded; the cast throws ClassCastException
      // if the layout root is not a NestedScrollView.
      return new ActivityGestionCarteChifaBinding((NestedScrollView) rootView, chargePlusButton,
          clearImageButton, countAssure, countAyonDroit, countsLinierLayout, endDateText,
          filterTextt, finDeListTextView, mRecyclerView, onResultView, searchGroup, startDateText,
          textView101, textView104, textView19, textView60);
    }
    // Reached only by a break, so id always holds a real view id here; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
