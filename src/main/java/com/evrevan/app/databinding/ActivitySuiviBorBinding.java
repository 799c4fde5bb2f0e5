/*
 * Binds the activity_suivi_bor layout, a FrameLayout root with seventeen child views: a floating
 * action button, a RecyclerView, a card, a ProgressBar, a Button, two AppCompatSpinners and ten
 * TextViews. Either inflate method builds the tree and passes it to bind, which can also be used
 * on a tree that already exists. bind looks up every child by id in one fixed order and, only when
 * all seventeen are found, passes them to the private constructor. Otherwise it stops at the first
 * absent id and throws an exception naming it. After that the binding never changes, and getRoot
 * returns the view given to bind.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySuiviBorBinding implements ViewBinding {
  /**
   * Kept as FrameLayout so getRoot can return that type without a cast; it is the same reference
   * that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addPharmanousBorderaufloatingActionButton;

  @NonNull
  public final RecyclerView borRecyclerView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ProgressBar chargePlusLoader;

  @NonNull
  public final Button chargerPlusbutton;

  @NonNull
  public final TextView endDateSuiviBordsText;

  @NonNull
  public final TextView selectedSoldeText;

  @NonNull
  public final AppCompatSpinner shooseCentreSpinner;

  @NonNull
  public final AppCompatSpinner shooseStateSpinner;

  @NonNull
  public final TextView soldText;

  @NonNull
  public final TextView soldeText;

  @NonNull
  public final TextView startDateSuiviBordsText;

  /**
   * The five numbered TextViews share a type and differ only in their ids, so match each one to
   * the layout through its id, since nothing in the type tells them apart.
   */
  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView textView95;

  /**
   * Parameters are in alphabetical order of the field names, the same order bind uses, so
   * textView101 comes before textView67 because the order compares characters, not numbers. Ten
   * parameters are TextViews, so a swapped pair would compile and bind the wrong view without any
   * error.
   */
  private ActivitySuiviBorBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addPharmanousBorderaufloatingActionButton,
      @NonNull RecyclerView borRecyclerView, @NonNull CardView cardView2,
      @NonNull ProgressBar chargePlusLoader, @NonNull Button chargerPlusbutton,
      @NonNull TextView endDateSuiviBordsText, @NonNull TextView selectedSoldeText,
      @NonNull AppCompatSpinner shooseCentreSpinner, @NonNull AppCompatSpinner shooseStateSpinner,
      @NonNull TextView soldText, @NonNull TextView soldeText,
      @NonNull TextView startDateSuiviBordsText, @NonNull TextView textView101,
      @NonNull TextView textView104, @NonNull TextView textView67, @NonNull TextView textView68,
      @NonNull TextView textView95) {
    this.rootView = rootView;
    this.addPharmanousBorderaufloatingActionButton = addPharmanousBorderaufloatingActionButton;
    this.borRecyclerView = borRecyclerView;
    this.cardView2 = cardView2;
    this.chargePlusLoader = chargePlusLoader;
    this.chargerPlusbutton = chargerPlusbutton;
    this.endDateSuiviBordsText = endDateSuiviBordsText;
    this.selectedSoldeText = selectedSoldeText;
    this.shooseCentreSpinner = shooseCentreSpinner;
    this.shooseStateSpinner = shooseStateSpinner;
    this.soldText = soldText;
    this.soldeText = soldeText;
    this.startDateSuiviBordsText = startDateSuiviBordsText;
    this.textView101 = textView101;
    this.textView104 = textView104;
    this.textView67 = textView67;
    this.textView68 = textView68;
    this.textView95 = textView95;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuiviBorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no parent layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuiviBorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches, whatever attachToParent is; a given parent only shapes the root's
    // layout params, and the addView below attaches when asked. attachToParent true with a null
    // parent throws NullPointerException before any lookup.
    View root = inflater.inflate(R.layout.activity_suivi_bor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuiviBorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The seventeen lookups run in the constructor's order, and each null result breaks out with
    // id still on that view. Example: if only textView67 is absent, the first fourteen lookups
    // succeed, id ends at R.id.textView67, and textView68 and textView95 are never looked up. If
    // soldText and textView95 are both absent, only soldText is reported, because its lookup comes
    // first.
    missingId: {
      id = R.id.addPharmanousBorderaufloatingActionButton;
      FloatingActionButton addPharmanousBorderaufloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addPharmanousBorderaufloatingActionButton == null) {
        break missingId;
      }

      id = R.id.borRecyclerView;
      RecyclerView borRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (borRecyclerView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.chargePlusLoader;
      ProgressBar chargePlusLoader = ViewBindings.findChildViewById(rootView, id);
      if (chargePlusLoader == null) {
        break missingId;
      }

      id = R.id.chargerPlusbutton;
      Button chargerPlusbutton = ViewBindings.findChildViewById(rootView, id);
      if (chargerPlusbutton == null) {
        break missingId;
      }

      // Here the id is end_date_suivi_bords_text but the field is endDateSuiviBordsText;
      // start_date_suivi_bords_text below follows the same pattern.
      id = R.id.end_date_suivi_bords_text;
      TextView endDateSuiviBordsText = ViewBindings.findChildViewById(rootView, id);
      if (endDateSuiviBordsText == null) {
        break missingId;
      }

      id = R.id.selectedSoldeText;
      TextView selectedSoldeText = ViewBindings.findChildViewById(rootView, id);
      if (selectedSoldeText == null) {
        break missingId;
      }

      id = R.id.shooseCentreSpinner;
      AppCompatSpinner shooseCentreSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shooseCentreSpinner == null) {
        break missingId;
      }

      id = R.id.shooseStateSpinner;
      AppCompatSpinner shooseStateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shooseStateSpinner == null) {
        break missingId;
      }

      id = R.id.soldText;
      TextView soldText = ViewBindings.findChildViewById(rootView, id);
      if (soldText == null) {
        break missingId;
      }

      id = R.id.soldeText;
      TextView soldeText = ViewBindings.findChildViewById(rootView, id);
      if (soldeText == null) {
        break missingId;
      }

      id = R.id.start_date_suivi_bords_text;
      TextView startDateSuiviBordsText = ViewBindings.findChildViewById(rootView, id);
      if (startDateSuiviBordsText == null) {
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

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      // Reached only when all seventeen views are non-null. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ActivitySuiviBorBinding((FrameLayout) rootView,
          addPharmanousBorderaufloatingActionButton, borRecyclerView, cardView2, chargePlusLoader,
          chargerPlusbutton, endDateSuiviBordsText, selectedSoldeText, shooseCentreSpinner,
          shooseStateSpinner, soldText, soldeText, startDateSuiviBordsText, textView101,
          textView104, textView67, textView68, textView95);
    }
    // Turns the int id into its package:id/entry name, so the exception names the absent view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
