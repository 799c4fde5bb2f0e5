/*
 * Binds the nav_header_main layout: a LinearLayout root with an image, a button and three text
 * views. Either inflate overload builds the tree and passes the root to bind. bind looks up each
 * child by id, returns an instance only when all five exist, and otherwise throws naming the first
 * missing id.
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
import com.google.android.material.button.MaterialButton;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null for any instance bind
   * produces.
   */
  @NonNull
  public final TextView accountStatusText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton switchAccount;

  @NonNull
  public final TextView textViewDrawerSubTitle;

  @NonNull
  public final TextView textViewDrawerTitle;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountStatusText, @NonNull ImageView imageView,
      @NonNull MaterialButton switchAccount, @NonNull TextView textViewDrawerSubTitle,
      @NonNull TextView textViewDrawerTitle) {
    this.rootView = rootView;
    this.accountStatusText = accountStatusText;
    this.imageView = imageView;
    this.switchAccount = switchAccount;
    this.textViewDrawerSubTitle = textViewDrawerSubTitle;
    this.textViewDrawerTitle = textViewDrawerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets the parent supply layout parameters without attaching. The addView below
    // attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order: accountStatusText, imageView, switch_account, then the drawer
    // subtitle and title. If the subtitle is missing, the first three succeed and id is left as
    // R.id.textViewDrawerSubTitle, so the title is never looked up.
    missingId: {
      id = R.id.accountStatusText;
      TextView accountStatusText = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.switch_account;
      MaterialButton switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.textViewDrawerSubTitle;
      TextView textViewDrawerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewDrawerTitle;
      TextView textViewDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerTitle == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, accountStatusText, imageView,
          switchAccount, textViewDrawerSubTitle, textViewDrawerTitle);
    }
    // Converts the failing id to its "package:id/name" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
