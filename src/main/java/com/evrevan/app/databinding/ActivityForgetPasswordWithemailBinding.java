/*
 * Wraps the views of layout activity_forget_password_withemail in one object with a typed,
 * non-null field for each view. Both inflate overloads end in bind. bind looks up four child views
 * by id in a fixed order, casts the root to ScrollView and passes everything to the private
 * constructor. A missing child stops the lookups and raises NullPointerException naming its id.
 * Callers inflate or bind once, then read the fields directly.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityForgetPasswordWithemailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; the very same ScrollView object is also stored
   * in rootViewGroupForgetPassword.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton forgetPasswordButton;

  @NonNull
  public final ProgressBar forgetPasswordProgressBar;

  @NonNull
  public final TextInputEditText forgetPasswrordEditText;

  @NonNull
  public final TextInputLayout forgetPasswrordInputLayout;

  @NonNull
  public final ScrollView rootViewGroupForgetPassword;

  /**
   * Private, so every instance comes from bind, after each looked-up view has been checked for
   * null.
   */
  private ActivityForgetPasswordWithemailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton forgetPasswordButton,
      @NonNull ProgressBar forgetPasswordProgressBar,
      @NonNull TextInputEditText forgetPasswrordEditText,
      @NonNull TextInputLayout forgetPasswrordInputLayout,
      @NonNull ScrollView rootViewGroupForgetPassword) {
    this.rootView = rootView;
    this.forgetPasswordButton = forgetPasswordButton;
    this.forgetPasswordProgressBar = forgetPasswordProgressBar;
    this.forgetPasswrordEditText = forgetPasswrordEditText;
    this.forgetPasswrordInputLayout = forgetPasswrordInputLayout;
    this.rootViewGroupForgetPassword = rootViewGroupForgetPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordWithemailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the XML
    // layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordWithemailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_password_withemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordWithemailBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so leaving the block points id at the first view not
    // found, and the views after it are never looked up.
    missingId: {
      id = R.id.forgetPasswordButton;
      MaterialButton forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.forgetPasswordProgressBar;
      ProgressBar forgetPasswordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordProgressBar == null) {
        break missingId;
      }

      id = R.id.forgetPasswrordEditText;
      TextInputEditText forgetPasswrordEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswrordEditText == null) {
        break missingId;
      }

      id = R.id.forgetPasswrordInputLayout;
      TextInputLayout forgetPasswrordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswrordInputLayout == null) {
        break missingId;
      }

      // The root is this field's view, so no lookup is needed; the cast throws ClassCastException
      // if the layout root is not a ScrollView.
      ScrollView rootViewGroupForgetPassword = (ScrollView) rootView;

      return new ActivityForgetPasswordWithemailBinding((ScrollView) rootView,
          forgetPasswordButton, forgetPasswordProgressBar, forgetPasswrordEditText,
          forgetPasswrordInputLayout, rootViewGroupForgetPassword);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
