/*
 * Binds the row_medicament_layout, whose root is a ConstraintLayout rather than a card, and keeps
 * five text views and one plain view in final fields. inflate builds the tree and passes it to
 * bind, which checks every id in turn and throws NullPointerException naming the first one
 * missing. The private constructor is the only place fields are assigned, so a returned binding
 * never holds a null field.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class RowMedicamentLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, returned by getRoot with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dureeTextView;

  @NonNull
  public final TextView medicPrixText;

  @NonNull
  public final TextView medicTarifText;

  /**
   * Declared as plain View, so any widget carrying this id satisfies the binding.
   */
  @NonNull
  public final View medicamentRowDevider;

  @NonNull
  public final TextView nomTextView;

  @NonNull
  public final TextView qteTextView;

  /**
   * Private, so every instance has passed bind's lookups.
   */
  private RowMedicamentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dureeTextView, @NonNull TextView medicPrixText,
      @NonNull TextView medicTarifText, @NonNull View medicamentRowDevider,
      @NonNull TextView nomTextView, @NonNull TextView qteTextView) {
    this.rootView = rootView;
    this.dureeTextView = dureeTextView;
    this.medicPrixText = medicPrixText;
    this.medicTarifText = medicTarifText;
    this.medicamentRowDevider = medicamentRowDevider;
    this.nomTextView = nomTextView;
    this.qteTextView = qteTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMedicamentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMedicamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root matching layout params without adding it;
    // the check below adds it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_medicament_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMedicamentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dureeTextView;
      TextView dureeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dureeTextView == null) {
        break missingId;
      }

      id = R.id.medic_prix_text;
      TextView medicPrixText = ViewBindings.findChildViewById(rootView, id);
      if (medicPrixText == null) {
        break missingId;
      }

      id = R.id.medic_tarif_text;
      TextView medicTarifText = ViewBindings.findChildViewById(rootView, id);
      if (medicTarifText == null) {
        break missingId;
      }

      // The generic lookup is assigned to View here, so no ClassCastException can occur for this
      // id, unlike the TextView lookups that fail if their id sits on another widget type.
      id = R.id.medicament_row_devider;
      View medicamentRowDevider = ViewBindings.findChildViewById(rootView, id);
      if (medicamentRowDevider == null) {
        break missingId;
      }

      id = R.id.nomTextView;
      TextView nomTextView = ViewBindings.findChildViewById(rootView, id);
      if (nomTextView == null) {
        break missingId;
      }

      id = R.id.qteTextView;
      TextView qteTextView = ViewBindings.findChildViewById(rootView, id);
      if (qteTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all six children are found.
      return new RowMedicamentLayoutBinding((ConstraintLayout) rootView, dureeTextView,
          medicPrixText, medicTarifText, medicamentRowDevider, nomTextView, qteTextView);
    }
    // Turns the failing numeric id into its resource name, so the message names the id missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
