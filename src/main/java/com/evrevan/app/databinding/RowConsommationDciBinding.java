/*
 * Binds the row_consommation_dci layout to typed fields for filling in one row. That layout is a
 * CardView holding two Buttons and nine TextViews. Both inflate overloads feed bind, which
 * resolves all eleven views in a fixed order and builds the binding only when every one is found.
 * A missing view stops the lookups at that point and raises NullPointerException naming it, so
 * code holding a binding can set texts and click listeners on any field without null checks.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class RowConsommationDciBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button beneficiareButton;

  @NonNull
  public final TextView destignationConsommationText;

  @NonNull
  public final Button facturesButton;

  @NonNull
  public final TextView medicamentsLabelText;

  @NonNull
  public final TextView medicamentsText;

  @NonNull
  public final TextView montantOfficineConsommationText;

  @NonNull
  public final TextView montantPpaConsommationText;

  @NonNull
  public final TextView quantConsommationText;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView textView70;

  private RowConsommationDciBinding(@NonNull CardView rootView, @NonNull Button beneficiareButton,
      @NonNull TextView destignationConsommationText, @NonNull Button facturesButton,
      @NonNull TextView medicamentsLabelText, @NonNull TextView medicamentsText,
      @NonNull TextView montantOfficineConsommationText,
      @NonNull TextView montantPpaConsommationText, @NonNull TextView quantConsommationText,
      @NonNull TextView textView65, @NonNull TextView textView68, @NonNull TextView textView70) {
    this.rootView = rootView;
    this.beneficiareButton = beneficiareButton;
    this.destignationConsommationText = destignationConsommationText;
    this.facturesButton = facturesButton;
    this.medicamentsLabelText = medicamentsLabelText;
    this.medicamentsText = medicamentsText;
    this.montantOfficineConsommationText = montantOfficineConsommationText;
    this.montantPpaConsommationText = montantPpaConsommationText;
    this.quantConsommationText = quantConsommationText;
    this.textView65 = textView65;
    this.textView68 = textView68;
    this.textView70 = textView70;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root that a list adapter can use as the row's item view.
    return rootView;
  }

  @NonNull
  public static RowConsommationDciBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root's layout
    // parameters come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConsommationDciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent provide layout parameters while attaching stays
    // under the flag below. When the flag is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.row_consommation_dci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConsommationDciBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is declared before the labelled block so its value remains readable after any break.
    missingId: {
      // Each id assignment comes just before its lookup. Reordering these pairs changes which view
      // an error reports when several are missing.
      id = R.id.beneficiareButton;
      Button beneficiareButton = ViewBindings.findChildViewById(rootView, id);
      if (beneficiareButton == null) {
        break missingId;
      }

      id = R.id.destignationConsommationText;
      TextView destignationConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (destignationConsommationText == null) {
        break missingId;
      }

      // Example: if beneficiareButton and destignationConsommationText resolve but facturesButton
      // is absent, id is R.id.facturesButton at the break. The eight lookups after it are skipped.
      id = R.id.facturesButton;
      Button facturesButton = ViewBindings.findChildViewById(rootView, id);
      if (facturesButton == null) {
        break missingId;
      }

      id = R.id.medicamentsLabelText;
      TextView medicamentsLabelText = ViewBindings.findChildViewById(rootView, id);
      if (medicamentsLabelText == null) {
        break missingId;
      }

      id = R.id.medicamentsText;
      TextView medicamentsText = ViewBindings.findChildViewById(rootView, id);
      if (medicamentsText == null) {
        break missingId;
      }

      id = R.id.montantOfficineConsommationText;
      TextView montantOfficineConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (montantOfficineConsommationText == null) {
        break missingId;
      }

      id = R.id.montantPpaConsommationText;
      TextView montantPpaConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (montantPpaConsommationText == null) {
        break missingId;
      }

      id = R.id.quantConsommationText;
      TextView quantConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (quantConsommationText == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new RowConsommationDciBinding((CardView) rootView, beneficiareButton,
          destignationConsommationText, facturesButton, medicamentsLabelText, medicamentsText,
          montantOfficineConsommationText, montantPpaConsommationText, quantConsommationText,
          textView65, textView68, textView70);
    }
    // Only reached after a break, so id holds a real looked-up ID, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
