/*
 * Binds the row_consommation_medicament_beneficiare layout, a CardView holding four TextViews, to
 * typed fields for one row. Either inflate overload ends in bind, which checks the four views in a
 * fixed order. A returned binding always has all four present, and any absence raises
 * NullPointerException naming the first missing view.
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

public final class RowConsommationMedicamentBeneficiareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fullnameText;

  @NonNull
  public final TextView medicamentConsumeText;

  @NonNull
  public final TextView nAssureText;

  @NonNull
  public final TextView textView105;

  /**
   * Private, so bind is the sole caller and every argument has been null-checked first.
   */
  private RowConsommationMedicamentBeneficiareBinding(@NonNull CardView rootView,
      @NonNull TextView fullnameText, @NonNull TextView medicamentConsumeText,
      @NonNull TextView nAssureText, @NonNull TextView textView105) {
    this.rootView = rootView;
    this.fullnameText = fullnameText;
    this.medicamentConsumeText = medicamentConsumeText;
    this.nAssureText = nAssureText;
    this.textView105 = textView105;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConsommationMedicamentBeneficiareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConsommationMedicamentBeneficiareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent set layout parameters while attaching stays under
    // the flag. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_consommation_medicament_beneficiare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConsommationMedicamentBeneficiareBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id lives outside the block so its last value is readable after a break.
    missingId: {
      id = R.id.fullnameText;
      TextView fullnameText = ViewBindings.findChildViewById(rootView, id);
      if (fullnameText == null) {
        break missingId;
      }

      id = R.id.medicamentConsumeText;
      TextView medicamentConsumeText = ViewBindings.findChildViewById(rootView, id);
      if (medicamentConsumeText == null) {
        break missingId;
      }

      // Example: with fullnameText and medicamentConsumeText found but nAssureText missing, id is
      // R.id.nAssureText at the break, and textView105 is never looked up.
      id = R.id.nAssureText;
      TextView nAssureText = ViewBindings.findChildViewById(rootView, id);
      if (nAssureText == null) {
        break missingId;
      }

      id = R.id.textView105;
      TextView textView105 = ViewBindings.findChildViewById(rootView, id);
      if (textView105 == null) {
        break missingId;
      }

      // The root must be a CardView for this cast.
      return new RowConsommationMedicamentBeneficiareBinding((CardView) rootView, fullnameText,
          medicamentConsumeText, nAssureText, textView105);
    }
    // Reached only via a break, so id is always the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
