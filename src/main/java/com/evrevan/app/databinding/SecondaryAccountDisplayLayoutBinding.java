/*
 * Gives typed handles to the five children of a LinearLayout-rooted layout: three ImageViews
 * (accessImageView, deleteBtn, editBtn) and two TextViews (email, role). Both inflate overloads
 * build the tree from R.layout.secondary_account_display_layout and pass it to bind. bind looks up
 * each id in order and throws on the first missing one, so a returned binding always has all five
 * fields set.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class SecondaryAccountDisplayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessImageView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView role;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private SecondaryAccountDisplayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessImageView, @NonNull ImageView deleteBtn,
      @NonNull ImageView editBtn, @NonNull TextView email, @NonNull TextView role) {
    this.rootView = rootView;
    this.accessImageView = accessImageView;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.email = email;
    this.role = role;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryAccountDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryAccountDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached below only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.secondary_account_display_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryAccountDisplayLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order. For a layout missing email, the first three succeed, id is
      // left as R.id.email, and the error names that id.
      id = R.id.access_image_view;
      ImageView accessImageView = ViewBindings.findChildViewById(rootView, id);
      if (accessImageView == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all five lookups have passed.
      return new SecondaryAccountDisplayLayoutBinding((LinearLayout) rootView, accessImageView,
          deleteBtn, editBtn, email, role);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
