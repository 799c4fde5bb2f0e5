/*
 * Wraps the row_consommation_medicament layout, a CardView whose ten child views (two buttons and
 * eight text views) are found once and kept in final fields, so callers can set text and listeners
 * without searching the tree again. Both inflate overloads end in bind, the only place that checks
 * that every required id exists under the root. Callers either inflate a new row or pass an
 * already inflated view to bind, then use getRoot to hand the card to a container. The private
 * constructor is the only place fields are assigned, so a binding always points at the same views.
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

public final class RowConsommationMedicamentBinding implements ViewBinding {
  /**
   * The layout's top-level card, returned by getRoot with its CardView type rather than as a plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button beneficiareButton;

  @NonNull
  public final TextView destignation2ConsommationText;

  @NonNull
  public final TextView destignationConsommationText;

  @NonNull
  public final Button facturesButton;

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

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private RowConsommationMedicamentBinding(@NonNull CardView rootView,
      @NonNull Button beneficiareButton, @NonNull TextView destignation2ConsommationText,
      @NonNull TextView destignationConsommationText, @NonNull Button facturesButton,
      @NonNull TextView montantOfficineConsommationText,
      @NonNull TextView montantPpaConsommationText, @NonNull TextView quantConsommationText,
      @NonNull TextView textView65, @NonNull TextView textView68, @NonNull TextView textView70) {
    this.rootView = rootView;
    this.beneficiareButton = beneficiareButton;
    this.destignation2ConsommationText = destignation2ConsommationText;
    this.destignationConsommationText = destignationConsommationText;
    this.facturesButton = facturesButton;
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
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container-specific layout params and is
   * attached nowhere.
   */
  @NonNull
  public static RowConsommationMedicamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConsommationMedicamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent's type, while attaching is left to the branch below; if attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_consommation_medicament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the new tree and throws instead of returning a partial binding when the layout
    // lacks any id.
    return bind(root);
  }

  @NonNull
  public static RowConsommationMedicamentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.beneficiareButton;
      Button beneficiareButton = ViewBindings.findChildViewById(rootView, id);
      if (beneficiareButton == null) {
        break missingId;
      }

      id = R.id.destignation2ConsommationText;
      TextView destignation2ConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (destignation2ConsommationText == null) {
        break missingId;
      }

      id = R.id.destignationConsommationText;
      TextView destignationConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (destignationConsommationText == null) {
        break missingId;
      }

      id = R.id.facturesButton;
      Button facturesButton = ViewBindings.findChildViewById(rootView, id);
      if (facturesButton == null) {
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

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a CardView.
      return new RowConsommationMedicamentBinding((CardView) rootView, beneficiareButton,
          destignation2ConsommationText, destignationConsommationText, facturesButton,
          montantOfficineConsommationText, montantPpaConsommationText, quantConsommationText,
          textView65, textView68, textView70);
    }
    // id still holds the id that failed; for example, if the first six views are found and
    // quantConsommationText is not, the message gives that resource's full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
