/*
 * Binds the five required views of the activity_manage_secondary_accounts layout and its
 * RelativeLayout root to final fields. The inflate methods inflate the layout and pass the root to
 * bind. bind looks up the ids in field order and either builds the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

/**
 * Instances come only from bind after all five lookups succeed, so every public field is non-null.
 */
public final class ActivityManageSecondaryAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button6;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout noSecondaryAccountLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView secondaryAccountsRecyclerView;

  private ActivityManageSecondaryAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button6, @NonNull TextView errorTextView,
      @NonNull LinearLayout noSecondaryAccountLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView secondaryAccountsRecyclerView) {
    this.rootView = rootView;
    this.button6 = button6;
    this.errorTextView = errorTextView;
    this.noSecondaryAccountLayout = noSecondaryAccountLayout;
    this.progressBar = progressBar;
    this.secondaryAccountsRecyclerView = secondaryAccountsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageSecondaryAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageSecondaryAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when one is given, supplies LayoutParams only; the root is attached through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_manage_secondary_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageSecondaryAccountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so the code after this block can name the missing view; the
    // block ends in a return, so only a break reaches that code.
    missingId: {
      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.no_secondary_account_layout;
      LinearLayout noSecondaryAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSecondaryAccountLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_accounts_recycler_view;
      RecyclerView secondaryAccountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAccountsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // though every child was found.
      return new ActivityManageSecondaryAccountsBinding((RelativeLayout) rootView, button6,
          errorTextView, noSecondaryAccountLayout, progressBar, secondaryAccountsRecyclerView);
    }
    // If error_text_view is absent, for example, the lookup stops there, progress_bar and the
    // recycler view are never checked, and the message ends in com.evrevan.app:id/error_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
