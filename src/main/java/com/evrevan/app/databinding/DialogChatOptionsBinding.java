/*
 * Gives typed fields for the views of the dialog_chat_options layout: three ImageButtons and three
 * TextViews. inflate builds the tree and passes it to bind. bind looks up the six views in a fixed
 * order and builds the binding only if all are present. A missing view ends in a
 * NullPointerException naming its ID.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

/**
 * Only bind creates instances, so each field of a binding holds a view that was found.
 */
public final class DialogChatOptionsBinding implements ViewBinding {
  /**
   * bind casts the given view to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messengerDialogText;

  @NonNull
  public final ImageButton messengerImageButton;

  @NonNull
  public final TextView viberDialogText;

  @NonNull
  public final ImageButton viberImageButton;

  @NonNull
  public final ImageButton whatappImageButton;

  @NonNull
  public final TextView whatsappDialogText;

  private DialogChatOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messengerDialogText, @NonNull ImageButton messengerImageButton,
      @NonNull TextView viberDialogText, @NonNull ImageButton viberImageButton,
      @NonNull ImageButton whatappImageButton, @NonNull TextView whatsappDialogText) {
    this.rootView = rootView;
    this.messengerDialogText = messengerDialogText;
    this.messengerImageButton = messengerImageButton;
    this.viberDialogText = viberDialogText;
    this.viberImageButton = viberImageButton;
    this.whatappImageButton = whatappImageButton;
    this.whatsappDialogText = whatsappDialogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot stays false, and addView
    // attaches afterwards if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first ID it cannot resolve inside rootView; if messengerDialogText and
   * messengerImageButton are found but viberDialogText is not, the exception names
   * R.id.viberDialogText.
   */
  @NonNull
  public static DialogChatOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each lookup, the code after this block sees the failing ID;
    // the block itself always returns when nothing is missing.
    missingId: {
      id = R.id.messengerDialogText;
      TextView messengerDialogText = ViewBindings.findChildViewById(rootView, id);
      if (messengerDialogText == null) {
        break missingId;
      }

      id = R.id.messengerImageButton;
      ImageButton messengerImageButton = ViewBindings.findChildViewById(rootView, id);
      if (messengerImageButton == null) {
        break missingId;
      }

      id = R.id.viberDialogText;
      TextView viberDialogText = ViewBindings.findChildViewById(rootView, id);
      if (viberDialogText == null) {
        break missingId;
      }

      id = R.id.viberImageButton;
      ImageButton viberImageButton = ViewBindings.findChildViewById(rootView, id);
      if (viberImageButton == null) {
        break missingId;
      }

      id = R.id.whatappImageButton;
      ImageButton whatappImageButton = ViewBindings.findChildViewById(rootView, id);
      if (whatappImageButton == null) {
        break missingId;
      }

      id = R.id.whatsappDialogText;
      TextView whatsappDialogText = ViewBindings.findChildViewById(rootView, id);
      if (whatsappDialogText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new DialogChatOptionsBinding((ConstraintLayout) rootView, messengerDialogText,
          messengerImageButton, viberDialogText, viberImageButton, whatappImageButton,
          whatsappDialogText);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
