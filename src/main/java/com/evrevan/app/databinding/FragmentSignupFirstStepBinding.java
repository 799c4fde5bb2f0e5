/*
 * Binds three TextInputLayouts and a MaterialButton from the fragment_signup_first_step layout,
 * rooted at a LinearLayout, to final fields. inflate builds the tree and passes its root to bind.
 * bind looks the four ids up in the order confirm_password, email, next_btn, password, and throws
 * on the first one absent. The fields hold the TextInputLayout wrappers rather than their inner
 * text fields, so entered text is reached through each layout's getEditText.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignupFirstStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextInputLayout password;

  private FragmentSignupFirstStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout confirmPassword, @NonNull TextInputLayout email,
      @NonNull MaterialButton nextBtn, @NonNull TextInputLayout password) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.nextBtn = nextBtn;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, but attach stays false so the
    // inflater returns the layout root that bind searches; attaching, if requested, is the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_signup_first_step, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupFirstStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_password;
      TextInputLayout confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSignupFirstStepBinding((LinearLayout) rootView, confirmPassword, email,
          nextBtn, password);
    }
    // id holds the first failed lookup; for example, if only email is absent, confirm_password
    // passes and the message ends with id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
