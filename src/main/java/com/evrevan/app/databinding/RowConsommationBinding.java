/*
 * Binds the row_consommation layout, a CardView holding six TextViews, to typed fields for filling
 * in one row's texts. Callers get a binding by inflating through one of the inflate overloads or
 * by passing an existing row view to bind. bind looks up the six views in a fixed order and either
 * returns a complete binding or throws naming the first absent one.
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

public final class RowConsommationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contMedicTotal;

  @NonNull
  public final TextView montTotalMedic;

  @NonNull
  public final TextView nomMedicText;

  @NonNull
  public final TextView productLableTextView;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView textView43;

  /**
   * Private, so bind is the only caller, and every view passed here has already been checked
   * non-null.
   */
  private RowConsommationBinding(@NonNull CardView rootView, @NonNull TextView contMedicTotal,
      @NonNull TextView montTotalMedic, @NonNull TextView nomMedicText,
      @NonNull TextView productLableTextView, @NonNull TextView secondTitleText,
      @NonNull TextView textView43) {
    this.rootView = rootView;
    this.contMedicTotal = contMedicTotal;
    this.montTotalMedic = montTotalMedic;
    this.nomMedicText = nomMedicText;
    this.productLableTextView = productLableTextView;
    this.secondTitleText = secondTitleText;
    this.textView43 = textView43;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConsommationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root keeps no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConsommationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so parent only shapes layout parameters. A caller that wants the
    // row attached must pass attachToParent true with a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.row_consommation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConsommationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id stays declared outside the block so the error path after it can read which lookup failed.
    missingId: {
      id = R.id.contMedicTotal;
      TextView contMedicTotal = ViewBindings.findChildViewById(rootView, id);
      if (contMedicTotal == null) {
        break missingId;
      }

      // Example: with contMedicTotal present and montTotalMedic missing, id equals
      // R.id.montTotalMedic at the break, and the exception names montTotalMedic.
      id = R.id.montTotalMedic;
      TextView montTotalMedic = ViewBindings.findChildViewById(rootView, id);
      if (montTotalMedic == null) {
        break missingId;
      }

      id = R.id.nomMedicText;
      TextView nomMedicText = ViewBindings.findChildViewById(rootView, id);
      if (nomMedicText == null) {
        break missingId;
      }

      id = R.id.productLableTextView;
      TextView productLableTextView = ViewBindings.findChildViewById(rootView, id);
      if (productLableTextView == null) {
        break missingId;
      }

      id = R.id.secondTitleText;
      TextView secondTitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a CardView.
      return new RowConsommationBinding((CardView) rootView, contMedicTotal, montTotalMedic,
          nomMedicText, productLableTextView, secondTitleText, textView43);
    }
    // Converts the numeric id to its package:type/entry resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
