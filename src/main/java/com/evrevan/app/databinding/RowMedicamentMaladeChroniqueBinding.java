/*
 * Wraps the row_medicament_malade_chronique card layout in typed references to its seven child
 * views, so callers skip repeated id lookups. Both inflate overloads end in bind. bind checks each
 * child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Once built, the object only holds final references into the
 * inflated hierarchy, and getRoot returns the card itself.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RowMedicamentMaladeChroniqueBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout beneficiareView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final MaterialButton expandBtn;

  @NonNull
  public final TextView lesBeneficiareText;

  @NonNull
  public final TextView maladeCroniqueQteTextview;

  @NonNull
  public final TextView medicamentNameTextView;

  @NonNull
  public final TextView textView44;

  /**
   * Private, so an instance can only come from bind, after every reference has been checked to be
   * non-null.
   */
  private RowMedicamentMaladeChroniqueBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout beneficiareView, @NonNull TextView detailText,
      @NonNull MaterialButton expandBtn, @NonNull TextView lesBeneficiareText,
      @NonNull TextView maladeCroniqueQteTextview, @NonNull TextView medicamentNameTextView,
      @NonNull TextView textView44) {
    this.rootView = rootView;
    this.beneficiareView = beneficiareView;
    this.detailText = detailText;
    this.expandBtn = expandBtn;
    this.lesBeneficiareText = lesBeneficiareText;
    this.maladeCroniqueQteTextview = maladeCroniqueQteTextview;
    this.medicamentNameTextView = medicamentNameTextView;
    this.textView44 = textView44;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMedicamentMaladeChroniqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMedicamentMaladeChroniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its LayoutParams are applied to the root, but attaching is left
    // false and done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.row_medicament_malade_chronique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMedicamentMaladeChroniqueBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Any break skips the return at the end of the block and falls through to the error path, so
    // one exit handles all seven checks.
    missingId: {
      id = R.id.beneficiare_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no child carries the id.
      LinearLayout beneficiareView = ViewBindings.findChildViewById(rootView, id);
      if (beneficiareView == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      MaterialButton expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.lesBeneficiareText;
      TextView lesBeneficiareText = ViewBindings.findChildViewById(rootView, id);
      if (lesBeneficiareText == null) {
        break missingId;
      }

      id = R.id.maladeCroniqueQteTextview;
      TextView maladeCroniqueQteTextview = ViewBindings.findChildViewById(rootView, id);
      if (maladeCroniqueQteTextview == null) {
        break missingId;
      }

      id = R.id.medicamentNameTextView;
      TextView medicamentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (medicamentNameTextView == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a MaterialCardView, even when all seven
      // ids are present beneath it.
      return new RowMedicamentMaladeChroniqueBinding((MaterialCardView) rootView, beneficiareView,
          detailText, expandBtn, lesBeneficiareText, maladeCroniqueQteTextview,
          medicamentNameTextView, textView44);
    }
    // Converts the numeric id to its package:type/name form for the message. For example, a layout
    // without expand_btn reports com.evrevan.app:id/expand_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
