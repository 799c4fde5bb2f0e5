/*
 * Gives typed access to the row_suivi_bor_2 layout: a CardView root and its checkbox, image, text
 * and container children. inflate builds the view tree and hands it to bind. bind checks each
 * child id in turn and throws a NullPointerException naming the first absent one. The root card is
 * reachable twice, through getRoot and through the public content field, which refer to the same
 * object.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class RowSuiviBor2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView borderauxNumText;

  /**
   * Set from rootView itself in bind, so content and getRoot always return the same CardView.
   */
  @NonNull
  public final CardView content;

  @NonNull
  public final TextView dateGenText;

  @NonNull
  public final ImageView etapImageView;

  @NonNull
  public final TextView etapText;

  /**
   * Despite its name this is typed ConstraintLayout, and the view carrying linearLayout4 must be
   * one, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextView montonText;

  @NonNull
  public final CheckBox selectedCheckBox;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView96;

  /**
   * Typed as plain View, so any widget class in the layout with id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private RowSuiviBor2Binding(@NonNull CardView rootView, @NonNull TextView borderauxNumText,
      @NonNull CardView content, @NonNull TextView dateGenText, @NonNull ImageView etapImageView,
      @NonNull TextView etapText, @NonNull ConstraintLayout linearLayout4,
      @NonNull TextView montonText, @NonNull CheckBox selectedCheckBox, @NonNull TextView textView88,
      @NonNull TextView textView92, @NonNull TextView textView96, @NonNull View view) {
    this.rootView = rootView;
    this.borderauxNumText = borderauxNumText;
    this.content = content;
    this.dateGenText = dateGenText;
    this.etapImageView = etapImageView;
    this.etapText = etapText;
    this.linearLayout4 = linearLayout4;
    this.montonText = montonText;
    this.selectedCheckBox = selectedCheckBox;
    this.textView88 = textView88;
    this.textView92 = textView92;
    this.textView96 = textView96;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuiviBor2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSuiviBor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's LayoutParams. Attaching happens just below, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.row_suivi_bor_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuiviBor2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it tells the error path which child was
    // missing.
    int id;
    missingId: {
      id = R.id.borderaux_numText;
      TextView borderauxNumText = ViewBindings.findChildViewById(rootView, id);
      if (borderauxNumText == null) {
        break missingId;
      }

      // content is the root, not a child. findChildViewById never matches rootView, so the root is
      // cast instead. A non-CardView root fails here with ClassCastException before the remaining
      // ten lookups run.
      CardView content = (CardView) rootView;

      id = R.id.dateGenText;
      TextView dateGenText = ViewBindings.findChildViewById(rootView, id);
      if (dateGenText == null) {
        break missingId;
      }

      id = R.id.etapImageView;
      ImageView etapImageView = ViewBindings.findChildViewById(rootView, id);
      if (etapImageView == null) {
        break missingId;
      }

      id = R.id.etapText;
      TextView etapText = ViewBindings.findChildViewById(rootView, id);
      if (etapText == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      // A null here ends the block. If linearLayout4 and view are both absent, only linearLayout4
      // is reported, because it is checked first.
      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.montonText;
      TextView montonText = ViewBindings.findChildViewById(rootView, id);
      if (montonText == null) {
        break missingId;
      }

      id = R.id.selected_check_box;
      CheckBox selectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckBox == null) {
        break missingId;
      }

      id = R.id.textView88;
      TextView textView88 = ViewBindings.findChildViewById(rootView, id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.textView92;
      TextView textView92 = ViewBindings.findChildViewById(rootView, id);
      if (textView92 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, giving the same object as
      // content.
      return new RowSuiviBor2Binding((CardView) rootView, borderauxNumText, content, dateGenText,
          etapImageView, etapText, linearLayout4, montonText, selectedCheckBox, textView88,
          textView92, textView96, view);
    }
    // Reached only after a break. The resource name, for example
    // com.evrevan.app:id/selected_check_box, is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
