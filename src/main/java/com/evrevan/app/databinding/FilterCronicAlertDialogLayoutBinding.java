/*
 * Inflates or wraps the filter_cronic_alert_dialog_layout layout and exposes its 16 required
 * views, including three radio groups, their radio buttons, two buttons and a constraint Group, as
 * typed final fields. The two inflate overloads delegate to bind, which looks each view up in a
 * fixed order. bind either builds the instance through the private constructor or throws on the
 * first id it cannot find. The root must be a ScrollView, returned by getRoot.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;

public final class FilterCronicAlertDialogLayoutBinding implements ViewBinding {
  /**
   * The ScrollView root, exposed only through getRoot so the binding satisfies ViewBinding with a
   * ScrollView return type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All public fields are assigned once in the constructor from views that bind has already found,
   * so none of them is ever null on a live instance.
   */
  @NonNull
  public final RadioGroup calculerParRadioGroup;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final RadioButton dateFactureRadioButton;

  @NonNull
  public final RadioButton dateSoinRadioButton;

  @NonNull
  public final RadioGroup factures;

  @NonNull
  public final RadioButton moreThan3000RadioButton;

  @NonNull
  public final RadioButton prixMedsRadioButton;

  @NonNull
  public final RadioButton qteMedsRadioButton;

  @NonNull
  public final RadioGroup sortMeds;

  /**
   * A ConstraintLayout Group is a helper view that controls the visibility of the views it
   * references; bind still looks it up by id and requires it like any other view.
   */
  @NonNull
  public final Group sortMedsGroup;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final RadioButton toutesRadioButton;

  /**
   * Reached only from bind after all 16 lookups succeed; it just stores the references.
   */
  private FilterCronicAlertDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup calculerParRadioGroup, @NonNull MaterialButton cancelBtn,
      @NonNull RadioButton dateFactureRadioButton, @NonNull RadioButton dateSoinRadioButton,
      @NonNull RadioGroup factures, @NonNull RadioButton moreThan3000RadioButton,
      @NonNull RadioButton prixMedsRadioButton, @NonNull RadioButton qteMedsRadioButton,
      @NonNull RadioGroup sortMeds, @NonNull Group sortMedsGroup, @NonNull MaterialButton submitBtn,
      @NonNull TextView textView59, @NonNull TextView textView75, @NonNull TextView textView76,
      @NonNull TextView textView78, @NonNull RadioButton toutesRadioButton) {
    this.rootView = rootView;
    this.calculerParRadioGroup = calculerParRadioGroup;
    this.cancelBtn = cancelBtn;
    this.dateFactureRadioButton = dateFactureRadioButton;
    this.dateSoinRadioButton = dateSoinRadioButton;
    this.factures = factures;
    this.moreThan3000RadioButton = moreThan3000RadioButton;
    this.prixMedsRadioButton = prixMedsRadioButton;
    this.qteMedsRadioButton = qteMedsRadioButton;
    this.sortMeds = sortMeds;
    this.sortMedsGroup = sortMedsGroup;
    this.submitBtn = submitBtn;
    this.textView59 = textView59;
    this.textView75 = textView75;
    this.textView76 = textView76;
    this.textView78 = textView78;
    this.toutesRadioButton = toutesRadioButton;
  }

  /**
   * Gives back the exact ScrollView that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and carries no layout params from
   * any container.
   */
  @NonNull
  public static FilterCronicAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCronicAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root;
    // attachToRoot is false so the call returns the root, not the parent.
    View root = inflater.inflate(R.layout.filter_cronic_alert_dialog_layout, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated hierarchy holding these ids; the first id missing in lookup order
   * decides the error message.
   */
  @NonNull
  public static FilterCronicAlertDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.calculerParRadioGroup;
      // The search covers rootView's children and their descendants, not rootView itself, so a
      // non-ViewGroup root fails on this first id.
      RadioGroup calculerParRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (calculerParRadioGroup == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dateFactureRadioButton;
      RadioButton dateFactureRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dateFactureRadioButton == null) {
        break missingId;
      }

      id = R.id.dateSoinRadioButton;
      RadioButton dateSoinRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dateSoinRadioButton == null) {
        break missingId;
      }

      id = R.id.factures;
      RadioGroup factures = ViewBindings.findChildViewById(rootView, id);
      if (factures == null) {
        break missingId;
      }

      id = R.id.moreThan3000RadioButton;
      RadioButton moreThan3000RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (moreThan3000RadioButton == null) {
        break missingId;
      }

      id = R.id.prixMedsRadioButton;
      RadioButton prixMedsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (prixMedsRadioButton == null) {
        break missingId;
      }

      id = R.id.qteMedsRadioButton;
      RadioButton qteMedsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (qteMedsRadioButton == null) {
        break missingId;
      }

      id = R.id.sortMeds;
      RadioGroup sortMeds = ViewBindings.findChildViewById(rootView, id);
      if (sortMeds == null) {
        break missingId;
      }

      id = R.id.sortMedsGroup;
      // The Group lookup follows the same rule: a missing sortMedsGroup ends binding even though
      // it only affects visibility of other views.
      Group sortMedsGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortMedsGroup == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.toutesRadioButton;
      RadioButton toutesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (toutesRadioButton == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every view is found; a root of another type that
      // still contains all ids throws ClassCastException here.
      return new FilterCronicAlertDialogLayoutBinding((ScrollView) rootView, calculerParRadioGroup,
          cancelBtn, dateFactureRadioButton, dateSoinRadioButton, factures, moreThan3000RadioButton,
          prixMedsRadioButton, qteMedsRadioButton, sortMeds, sortMedsGroup, submitBtn, textView59,
          textView75, textView76, textView78, toutesRadioButton);
    }
    // Example: if every view through sortMeds is found but sortMedsGroup is absent, id holds
    // R.id.sortMedsGroup, and the exception message ends with its resource name in
    // "package:id/sortMedsGroup" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
