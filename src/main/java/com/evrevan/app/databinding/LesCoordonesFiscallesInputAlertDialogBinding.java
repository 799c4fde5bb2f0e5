/*
 * Binds the les_coordones_fiscalles_input_alert_dialog layout, a RelativeLayout holding text input
 * layouts, two spinners with their enclosing RelativeLayouts, a button, a progress bar and a
 * title. Either inflate overload creates the tree and hands it to bind. bind resolves all twelve
 * children before building the object and stops with an exception at the first one it cannot find.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class LesCoordonesFiscallesInputAlertDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows its type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout ai;

  @NonNull
  public final MaterialButton modifyBtn;

  @NonNull
  public final TextInputLayout nif;

  @NonNull
  public final TextInputLayout nis;

  @NonNull
  public final TextInputLayout pharmacieName;

  /**
   * plan and wilaya are the spinners themselves. planLayout and wilayaLayout are separate fields
   * for their RelativeLayout containers, each found by its own id.
   */
  @NonNull
  public final Spinner plan;

  @NonNull
  public final RelativeLayout planLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout rc;

  @NonNull
  public final TextView title;

  @NonNull
  public final Spinner wilaya;

  @NonNull
  public final RelativeLayout wilayaLayout;

  private LesCoordonesFiscallesInputAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout ai, @NonNull MaterialButton modifyBtn, @NonNull TextInputLayout nif,
      @NonNull TextInputLayout nis, @NonNull TextInputLayout pharmacieName, @NonNull Spinner plan,
      @NonNull RelativeLayout planLayout, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout rc, @NonNull TextView title, @NonNull Spinner wilaya,
      @NonNull RelativeLayout wilayaLayout) {
    this.rootView = rootView;
    this.ai = ai;
    this.modifyBtn = modifyBtn;
    this.nif = nif;
    this.nis = nis;
    this.pharmacieName = pharmacieName;
    this.plan = plan;
    this.planLayout = planLayout;
    this.progressBar = progressBar;
    this.rc = rc;
    this.title = title;
    this.wilaya = wilaya;
    this.wilayaLayout = wilayaLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LesCoordonesFiscallesInputAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LesCoordonesFiscallesInputAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The explicit addView does the attaching,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.les_coordones_fiscalles_input_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LesCoordonesFiscallesInputAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The twelve lookups follow field declaration order. For a layout missing only R.id.rc, the
    // first eight succeed and the block is left with id = R.id.rc. Later views such as title are
    // then never searched.
    missingId: {
      id = R.id.ai;
      TextInputLayout ai = ViewBindings.findChildViewById(rootView, id);
      if (ai == null) {
        break missingId;
      }

      id = R.id.modify_btn;
      MaterialButton modifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtn == null) {
        break missingId;
      }

      id = R.id.nif;
      TextInputLayout nif = ViewBindings.findChildViewById(rootView, id);
      if (nif == null) {
        break missingId;
      }

      id = R.id.nis;
      TextInputLayout nis = ViewBindings.findChildViewById(rootView, id);
      if (nis == null) {
        break missingId;
      }

      id = R.id.pharmacie_name;
      TextInputLayout pharmacieName = ViewBindings.findChildViewById(rootView, id);
      if (pharmacieName == null) {
        break missingId;
      }

      id = R.id.plan;
      Spinner plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.plan_layout;
      RelativeLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc;
      TextInputLayout rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wilaya;
      Spinner wilaya = ViewBindings.findChildViewById(rootView, id);
      if (wilaya == null) {
        break missingId;
      }

      id = R.id.wilaya_layout;
      RelativeLayout wilayaLayout = ViewBindings.findChildViewById(rootView, id);
      if (wilayaLayout == null) {
        break missingId;
      }

      // Reached only with all twelve views found. The cast requires the layout's top element to be
      // a RelativeLayout, otherwise it throws ClassCastException.
      return new LesCoordonesFiscallesInputAlertDialogBinding((RelativeLayout) rootView, ai,
          modifyBtn, nif, nis, pharmacieName, plan, planLayout, progressBar, rc, title, wilaya,
          wilayaLayout);
    }
    // Builds the message from the resource name of the first absent id, e.g. ending in ":id/rc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
