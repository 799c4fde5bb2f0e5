/*
 * Binds the row_consommation_labo layout, a CardView holding five TextViews and one ImageView, to
 * typed fields for one row. Either inflate overload passes the inflated root to bind. bind
 * resolves the six views in a fixed order and returns a binding only when all are present,
 * otherwise throwing with the first missing view's name.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class RowConsommationLaboBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contMedicTotal;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView montTotalMedic;

  @NonNull
  public final TextView nomMedicText;

  @NonNull
  public final TextView productLableTextView;

  @NonNull
  public final TextView textView43;

  /**
   * Private, so every instance comes from bind with views already verified non-null.
   */
  private RowConsommationLaboBinding(@NonNull CardView rootView, @NonNull TextView contMedicTotal,
      @NonNull ImageView imageView16, @NonNull TextView montTotalMedic,
      @NonNull TextView nomMedicText, @NonNull TextView productLableTextView,
      @NonNull TextView textView43) {
    this.rootView = rootView;
    this.contMedicTotal = contMedicTotal;
    this.imageView16 = imageView16;
    this.montTotalMedic = montTotalMedic;
    this.nomMedicText = nomMedicText;
    this.productLableTextView = productLableTextView;
    this.textView43 = textView43;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConsommationLaboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConsommationLaboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only supplies layout parameters. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_consommation_labo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConsommationLaboBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is declared outside the block so the failed ID is still in scope for the error path.
    missingId: {
      id = R.id.contMedicTotal;
      TextView contMedicTotal = ViewBindings.findChildViewById(rootView, id);
      if (contMedicTotal == null) {
        break missingId;
      }

      // Example: if contMedicTotal resolves but imageView16 does not, the break leaves id as
      // R.id.imageView16, and montTotalMedic and later views are never looked up.
      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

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

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView.
      return new RowConsommationLaboBinding((CardView) rootView, contMedicTotal, imageView16,
          montTotalMedic, nomMedicText, productLableTextView, textView43);
    }
    // getResourceName maps the integer id to its package:type/entry name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
