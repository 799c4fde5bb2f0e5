/*
 * Binds the order_config_alert_dialog_layout tree to typed fields. That tree is a ScrollView root
 * with three radio buttons, a radio group, submit and cancel buttons, and two text views. Callers
 * either inflate through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths check all eight views in a fixed order and throw before any instance exists if
 * one is absent, so every public field of a returned binding is usable directly.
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

public final class OrderConfigAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton alphaRadioButton;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final RadioButton montRadioButton;

  @NonNull
  public final RadioGroup orderByRadioGroup;

  @NonNull
  public final RadioButton qteRadioButton;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView59;

  private OrderConfigAlertDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton alphaRadioButton, @NonNull MaterialButton cancelBtn,
      @NonNull RadioButton montRadioButton, @NonNull RadioGroup orderByRadioGroup,
      @NonNull RadioButton qteRadioButton, @NonNull MaterialButton submitBtn,
      @NonNull TextView textView102, @NonNull TextView textView59) {
    this.rootView = rootView;
    this.alphaRadioButton = alphaRadioButton;
    this.cancelBtn = cancelBtn;
    this.montRadioButton = montRadioButton;
    this.orderByRadioGroup = orderByRadioGroup;
    this.qteRadioButton = qteRadioButton;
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
  public static OrderConfigAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so no parent contributes layout parameters to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfigAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still yields parent-appropriate layout
    // parameters. Attaching happens separately, and only when asked, which makes a null parent
    // acceptable only with attachToParent false.
    View root = inflater.inflate(R.layout.order_config_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfigAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a lookup fails it holds exactly the ID that
      // failed, not a later one.
      id = R.id.alphaRadioButton;
      RadioButton alphaRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (alphaRadioButton == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Example: if alphaRadioButton and cancel_btn resolve but montRadioButton does not, the
      // break leaves id equal to R.id.montRadioButton, and the exception names that resource.
      id = R.id.montRadioButton;
      RadioButton montRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (montRadioButton == null) {
        break missingId;
      }

      id = R.id.orderByRadioGroup;
      RadioGroup orderByRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderByRadioGroup == null) {
        break missingId;
      }

      id = R.id.qteRadioButton;
      RadioButton qteRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (qteRadioButton == null) {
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

      // The cast requires the layout's root to be a ScrollView.
      return new OrderConfigAlertDialogLayoutBinding((ScrollView) rootView, alphaRadioButton,
          cancelBtn, montRadioButton, orderByRadioGroup, qteRadioButton, submitBtn, textView102,
          textView59);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the exception
    // message reads as a resource name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
