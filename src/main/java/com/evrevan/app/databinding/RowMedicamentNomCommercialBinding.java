/*
 * Maps the row_medicament_nom_commercial card layout onto eight typed child-view fields plus its
 * MaterialCardView root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind resolves the children one id at a time, in declaration order, and throws on the first one
 * it cannot find. Callers then read views through the public final fields and get the card through
 * getRoot.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RowMedicamentNomCommercialBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final MaterialButton expandBtn;

  @NonNull
  public final TextView majorationTextView;

  @NonNull
  public final TextView nomMedicText;

  @NonNull
  public final TextView observationTextView;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView tarifTextView;

  @NonNull
  public final TextView textView82;

  private RowMedicamentNomCommercialBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView countTextView, @NonNull MaterialButton expandBtn,
      @NonNull TextView majorationTextView, @NonNull TextView nomMedicText,
      @NonNull TextView observationTextView, @NonNull TextView secondTitleText,
      @NonNull TextView tarifTextView, @NonNull TextView textView82) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.expandBtn = expandBtn;
    this.majorationTextView = majorationTextView;
    this.nomMedicText = nomMedicText;
    this.observationTextView = observationTextView;
    this.secondTitleText = secondTitleText;
    this.tarifTextView = tarifTextView;
    this.textView82 = textView82;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMedicamentNomCommercialBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment, so the root view gets no
    // container LayoutParams until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMedicamentNomCommercialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Adding to it happens below, and a
    // null parent with attachToParent set to true fails in addView.
    View root = inflater.inflate(R.layout.row_medicament_nom_commercial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMedicamentNomCommercialBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the block can report exactly which
    // view was missing.
    int id;
    missingId: {
      id = R.id.countTextView;
      // A null result for any id ends the block at once, so later lookups are skipped and only the
      // first gap is reported.
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      MaterialButton expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.majorationTextView;
      TextView majorationTextView = ViewBindings.findChildViewById(rootView, id);
      if (majorationTextView == null) {
        break missingId;
      }

      id = R.id.nomMedicText;
      TextView nomMedicText = ViewBindings.findChildViewById(rootView, id);
      if (nomMedicText == null) {
        break missingId;
      }

      id = R.id.observationTextView;
      TextView observationTextView = ViewBindings.findChildViewById(rootView, id);
      if (observationTextView == null) {
        break missingId;
      }

      id = R.id.secondTitleText;
      TextView secondTitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      // The resource id is tarif_textView while the field is tarifTextView. Renaming the id in the
      // layout requires changing this line too.
      id = R.id.tarif_textView;
      TextView tarifTextView = ViewBindings.findChildViewById(rootView, id);
      if (tarifTextView == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById never returns rootView itself.
      // A root of any other type throws ClassCastException.
      return new RowMedicamentNomCommercialBinding((MaterialCardView) rootView, countTextView,
          expandBtn, majorationTextView, nomMedicText, observationTextView, secondTitleText,
          tarifTextView, textView82);
    }
    // Reached only through a break. The resource name, such as com.evrevan.app:id/nomMedicText,
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
