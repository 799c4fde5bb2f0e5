/*
 * Binds the row_malade_chronique card layout, finding its five text views once and storing them in
 * final fields. inflate creates the view tree and passes it to bind; bind finds each view in a
 * fixed order and throws NullPointerException naming the first id that is missing, so a binding is
 * returned only when the layout is complete. getRoot gives the card to whatever container shows
 * the row.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class RowMaladeChroniqueBinding implements ViewBinding {
  /**
   * The layout's top-level CardView, exposed unchanged by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView maladeChroniqueNumberAssureTextview;

  @NonNull
  public final TextView maladeCroniqueDateEstimeeTextview;

  @NonNull
  public final TextView maladeNameTextView;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView52;

  /**
   * Private, so fields are only ever filled from bind after every lookup has succeeded.
   */
  private RowMaladeChroniqueBinding(@NonNull CardView rootView,
      @NonNull TextView maladeChroniqueNumberAssureTextview,
      @NonNull TextView maladeCroniqueDateEstimeeTextview, @NonNull TextView maladeNameTextView,
      @NonNull TextView textView44, @NonNull TextView textView52) {
    this.rootView = rootView;
    this.maladeChroniqueNumberAssureTextview = maladeChroniqueNumberAssureTextview;
    this.maladeCroniqueDateEstimeeTextview = maladeCroniqueDateEstimeeTextview;
    this.maladeNameTextView = maladeNameTextView;
    this.textView44 = textView44;
    this.textView52 = textView52;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMaladeChroniqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; the caller adds getRoot to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMaladeChroniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent passed and attach false, the inflater derives layout params from parent without
    // adding the view; the branch below adds it when requested, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_malade_chronique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMaladeChroniqueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The five lookups follow field order; if maladeNameTextView is absent, the search stops
      // there and textView44 and textView52 are not checked.
      id = R.id.maladeChroniqueNumberAssureTextview;
      TextView maladeChroniqueNumberAssureTextview = ViewBindings.findChildViewById(rootView, id);
      if (maladeChroniqueNumberAssureTextview == null) {
        break missingId;
      }

      id = R.id.maladeCroniqueDateEstimeeTextview;
      TextView maladeCroniqueDateEstimeeTextview = ViewBindings.findChildViewById(rootView, id);
      if (maladeCroniqueDateEstimeeTextview == null) {
        break missingId;
      }

      id = R.id.maladeNameTextView;
      TextView maladeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (maladeNameTextView == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CardView, even when
      // all five children are present.
      return new RowMaladeChroniqueBinding((CardView) rootView, maladeChroniqueNumberAssureTextview,
          maladeCroniqueDateEstimeeTextview, maladeNameTextView, textView44, textView52);
    }
    // Resolves the failing numeric id to its resource name so the exception message can be read
    // without looking up R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
