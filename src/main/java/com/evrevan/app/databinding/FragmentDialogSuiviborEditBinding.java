/*
 * Binds the fragment_dialog_suivibor_edit layout, whose root is a ConstraintLayout, to ten typed
 * child views: three TextInputLayouts, three TextInputEditTexts, three TextViews and an ImageView.
 * Inflation always goes through bind, which checks each child by id in the order the fields are
 * declared. It constructs the object only when all ten exist, and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDialogSuiviborEditBinding implements ViewBinding {
  /**
   * Root kept with its ConstraintLayout type, the same type bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the private constructor, which bind calls only after every
   * lookup succeeded, so none is null.
   */
  @NonNull
  public final TextInputLayout borNumInputLayout;

  @NonNull
  public final TextInputEditText borNumNameEditText;

  @NonNull
  public final TextInputLayout countFactureInputLayout;

  @NonNull
  public final TextInputEditText countFacturecountFactureEditText;

  @NonNull
  public final TextView dateLable;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dialogSuiviborTitle;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextInputLayout montInputLayout;

  @NonNull
  public final TextInputEditText montNameEditText;

  private FragmentDialogSuiviborEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout borNumInputLayout, @NonNull TextInputEditText borNumNameEditText,
      @NonNull TextInputLayout countFactureInputLayout,
      @NonNull TextInputEditText countFacturecountFactureEditText, @NonNull TextView dateLable,
      @NonNull TextView dateText, @NonNull TextView dialogSuiviborTitle,
      @NonNull ImageView iconImageView, @NonNull TextInputLayout montInputLayout,
      @NonNull TextInputEditText montNameEditText) {
    this.rootView = rootView;
    this.borNumInputLayout = borNumInputLayout;
    this.borNumNameEditText = borNumNameEditText;
    this.countFactureInputLayout = countFactureInputLayout;
    this.countFacturecountFactureEditText = countFacturecountFactureEditText;
    this.dateLable = dateLable;
    this.dateText = dateText;
    this.dialogSuiviborTitle = dialogSuiviborTitle;
    this.iconImageView = iconImageView;
    this.montInputLayout = montInputLayout;
    this.montNameEditText = montNameEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no layout params from a parent and is not attached, so the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static FragmentDialogSuiviborEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSuiviborEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false so the inflater returns the layout root, which bind
    // needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_suivibor_edit, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs ten lookups in the order the fields are declared. The first null one leaves the labelled
   * block with id set to that view, so the throw below reports only that view even if later ones
   * are missing too.
   */
  @NonNull
  public static FragmentDialogSuiviborEditBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.borNumInputLayout;
      TextInputLayout borNumInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (borNumInputLayout == null) {
        break missingId;
      }

      id = R.id.borNumNameEditText;
      TextInputEditText borNumNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (borNumNameEditText == null) {
        break missingId;
      }

      id = R.id.countFactureInputLayout;
      TextInputLayout countFactureInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countFactureInputLayout == null) {
        break missingId;
      }

      id = R.id.countFacturecountFactureEditText;
      TextInputEditText countFacturecountFactureEditText = ViewBindings.findChildViewById(rootView, id);
      if (countFacturecountFactureEditText == null) {
        break missingId;
      }

      id = R.id.dateLable;
      TextView dateLable = ViewBindings.findChildViewById(rootView, id);
      if (dateLable == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dialogSuiviborTitle;
      TextView dialogSuiviborTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuiviborTitle == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.montInputLayout;
      TextInputLayout montInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (montInputLayout == null) {
        break missingId;
      }

      id = R.id.montNameEditText;
      TextInputEditText montNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (montNameEditText == null) {
        break missingId;
      }

      // Reached only when all ten views exist; a rootView that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new FragmentDialogSuiviborEditBinding((ConstraintLayout) rootView, borNumInputLayout,
          borNumNameEditText, countFactureInputLayout, countFacturecountFactureEditText, dateLable,
          dateText, dialogSuiviborTitle, iconImageView, montInputLayout, montNameEditText);
    }
    // For example, a layout lacking montNameEditText but holding all earlier views gets a message
    // ending in :id/montNameEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
