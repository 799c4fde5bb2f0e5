/*
 * Binds the note_input_alert_dialog layout: a RelativeLayout root with a button, a text input
 * layout and a title. inflate creates the tree and bind resolves the three children by id. bind
 * returns the binding only when all three are found, and otherwise throws a NullPointerException
 * naming the first missing id.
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

public final class NoteInputAlertDialogBinding implements ViewBinding {
  /**
   * Returned from getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final TextView title;

  private NoteInputAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton okBtn, @NonNull TextInputLayout textInput, @NonNull TextView title) {
    this.rootView = rootView;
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
  public static NoteInputAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteInputAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.note_input_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteInputAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks okBtn, then textInput, then title. A layout lacking only the title passes two checks
    // and leaves the block with id = R.id.title.
    missingId: {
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

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new NoteInputAlertDialogBinding((RelativeLayout) rootView, okBtn, textInput, title);
    }
    // Looks up the failing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
