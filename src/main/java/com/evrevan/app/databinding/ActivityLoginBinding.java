/*
 * Binds the two text fields with their input layouts and the three buttons of layout
 * activity_login to typed, non-null fields under a ScrollView root. Both inflate overloads end in
 * bind, which checks seven child ids in a fixed order and calls the private constructor only when
 * all are present. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which keeps the ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText EmailforLoginEditText;

  @NonNull
  public final TextInputLayout EmailforLoginInputLayout;

  @NonNull
  public final MaterialButton forgetPasswordButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText passwordforLoginEditText;

  @NonNull
  public final TextInputLayout passwordforLoginInputLayout;

  @NonNull
  public final MaterialButton signupButton;

  /**
   * Private, so instances exist only through bind, after each view passed here has been checked
   * for null.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText EmailforLoginEditText,
      @NonNull TextInputLayout EmailforLoginInputLayout,
      @NonNull MaterialButton forgetPasswordButton, @NonNull MaterialButton loginButton,
      @NonNull TextInputEditText passwordforLoginEditText,
      @NonNull TextInputLayout passwordforLoginInputLayout,
      @NonNull MaterialButton signupButton) {
    this.rootView = rootView;
    this.EmailforLoginEditText = EmailforLoginEditText;
    this.EmailforLoginInputLayout = EmailforLoginInputLayout;
    this.forgetPasswordButton = forgetPasswordButton;
    this.loginButton = loginButton;
    this.passwordforLoginEditText = passwordforLoginEditText;
    this.passwordforLoginInputLayout = passwordforLoginInputLayout;
    this.signupButton = signupButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; it is done below by addView, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Lookups run in the listed order, and the first one that returns null ends the block, so the
    // views after it are never searched.
    missingId: {
      // The field and the id both start with a capital letter, as they stand in the layout.
      id = R.id.EmailforLoginEditText;
      TextInputEditText EmailforLoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (EmailforLoginEditText == null) {
        break missingId;
      }

      id = R.id.EmailforLoginInputLayout;
      TextInputLayout EmailforLoginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (EmailforLoginInputLayout == null) {
        break missingId;
      }

      id = R.id.forgetPasswordButton;
      MaterialButton forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordforLoginEditText;
      TextInputEditText passwordforLoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordforLoginEditText == null) {
        break missingId;
      }

      // For example, if only passwordforLoginInputLayout is absent, the five views before it are
      // found, id is left at its R.id constant, and bind throws instead of returning a partial
      // binding.
      id = R.id.passwordforLoginInputLayout;
      TextInputLayout passwordforLoginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordforLoginInputLayout == null) {
        break missingId;
      }

      id = R.id.signupButton;
      MaterialButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_login is not a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, EmailforLoginEditText,
          EmailforLoginInputLayout, forgetPasswordButton, loginButton, passwordforLoginEditText,
          passwordforLoginInputLayout, signupButton);
    }
    // getResourceName gives the package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
