/*
 * Binds a RelativeLayout-rooted dialog layout to typed fields: title and message text views, a
 * Material TextInputLayout for entry, and Material ok and cancel buttons. Inflation always goes
 * through bind, which finds each child by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent. The class only holds references; reading the entered text
 * and wiring the buttons is left to whoever owns the binding.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class SimpleInputAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton okBtn;

  /**
   * The Material wrapper around an edit field; the field itself is reached through this layout,
   * for instance with getEditText.
   */
  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final TextView title;

  private SimpleInputAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull TextView message, @NonNull MaterialButton okBtn,
      @NonNull TextInputLayout textInput, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.message = message;
    this.okBtn = okBtn;
    this.textInput = textInput;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleInputAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleInputAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the dialog's own RelativeLayout root,
    // which bind needs; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.simple_input_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleInputAlertDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // cancel_btn is checked first, so a layout missing several of these views reports cancel_btn
      // before any of the others.
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, after every lookup
      // has succeeded.
      return new SimpleInputAlertDialogBinding((RelativeLayout) rootView, cancelBtn, message, okBtn,
          textInput, title);
    }
    // Example: if ok_btn is absent, cancelBtn and message are found first, id stays R.id.ok_btn,
    // and the message ends with id/ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
