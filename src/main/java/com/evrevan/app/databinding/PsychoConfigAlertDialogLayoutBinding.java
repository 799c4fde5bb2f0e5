/*
 * Binds the psycho_config_alert_dialog_layout tree, a ScrollView root, to typed fields. It covers
 * two radio buttons, a radio group, submit and cancel buttons, and two text views. Either inflate
 * overload ends in bind, and bind resolves the seven views one after another, returning a binding
 * only if none is missing. A failed lookup raises NullPointerException carrying the missing view's
 * resource name, so no partly filled binding can escape.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;

public final class PsychoConfigAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final RadioButton dateDeSoinRadioButton;

  @NonNull
  public final RadioButton dateFactureRadioButton;

  @NonNull
  public final RadioGroup orderByRadioGroup;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView59;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   */
  private PsychoConfigAlertDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton cancelBtn, @NonNull RadioButton dateDeSoinRadioButton,
      @NonNull RadioButton dateFactureRadioButton, @NonNull RadioGroup orderByRadioGroup,
      @NonNull MaterialButton submitBtn, @NonNull TextView textView102,
      @NonNull TextView textView59) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dateDeSoinRadioButton = dateDeSoinRadioButton;
    this.dateFactureRadioButton = dateFactureRadioButton;
    this.orderByRadioGroup = orderByRadioGroup;
    this.submitBtn = submitBtn;
    this.textView102 = textView102;
    this.textView59 = textView59;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PsychoConfigAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsychoConfigAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so inflation only borrows layout parameters from parent. The
    // addView below then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.psycho_config_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsychoConfigAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id lives outside the labelled block so its last assigned value survives the break and
    // reaches the error path.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Example: when cancel_btn is found but dateDeSoinRadioButton is not, id stays
      // R.id.dateDeSoinRadioButton, and the later lookups never run.
      id = R.id.dateDeSoinRadioButton;
      RadioButton dateDeSoinRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dateDeSoinRadioButton == null) {
        break missingId;
      }

      id = R.id.dateFactureRadioButton;
      RadioButton dateFactureRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dateFactureRadioButton == null) {
        break missingId;
      }

      id = R.id.orderByRadioGroup;
      RadioGroup orderByRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderByRadioGroup == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      // Succeeds only if the root view is a ScrollView, otherwise the cast throws
      // ClassCastException.
      return new PsychoConfigAlertDialogLayoutBinding((ScrollView) rootView, cancelBtn,
          dateDeSoinRadioButton, dateFactureRadioButton, orderByRadioGroup, submitBtn, textView102,
          textView59);
    }
    // Reached only through a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
