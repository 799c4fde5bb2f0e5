/*
 * Gives typed fields for the views of the activity_signup layout: six text entries, each bound as
 * a TextInputEditText plus a TextInputLayout, and one TextView. inflate builds the tree from
 * R.layout.activity_signup and passes it to bind. bind resolves all thirteen views by ID in
 * declaration order and constructs the binding only if none is missing. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The private constructor means bind is the only way to get an instance, so every public field of
 * a binding refers to a view that was found.
 */
public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting, so the layout's top element has to be a
   * ScrollView or binding fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The edit field holds the typed text, while the matching TextInputLayout field shows hint and
   * error state; both are bound separately by ID, so either can be used directly.
   */
  @NonNull
  public final TextInputEditText EmailEditText;

  @NonNull
  public final TextInputLayout EmailInputLayout;

  @NonNull
  public final TextInputEditText FirstNameEditText;

  @NonNull
  public final TextInputLayout FirstNameInputLayout;

  @NonNull
  public final TextInputEditText LastNameEditText;

  @NonNull
  public final TextInputLayout LastNameInputLayout;

  @NonNull
  public final TextInputEditText OfficineNameEditText;

  @NonNull
  public final TextInputLayout OfficineNameInputLayout;

  @NonNull
  public final TextInputEditText PasswordEditText;

  @NonNull
  public final TextInputLayout PasswordInputLayout;

  @NonNull
  public final TextInputEditText PhoneNumberEditText;

  @NonNull
  public final TextInputLayout PhoneNumberInputLayout;

  @NonNull
  public final TextView textView69;

  /**
   * Takes the root followed by the edit/layout pairs in the same order bind finds them, then
   * textView69; it performs no checks of its own.
   */
  private ActivitySignupBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText EmailEditText, @NonNull TextInputLayout EmailInputLayout,
      @NonNull TextInputEditText FirstNameEditText, @NonNull TextInputLayout FirstNameInputLayout,
      @NonNull TextInputEditText LastNameEditText, @NonNull TextInputLayout LastNameInputLayout,
      @NonNull TextInputEditText OfficineNameEditText,
      @NonNull TextInputLayout OfficineNameInputLayout,
      @NonNull TextInputEditText PasswordEditText, @NonNull TextInputLayout PasswordInputLayout,
      @NonNull TextInputEditText PhoneNumberEditText,
      @NonNull TextInputLayout PhoneNumberInputLayout, @NonNull TextView textView69) {
    this.rootView = rootView;
    this.EmailEditText = EmailEditText;
    this.EmailInputLayout = EmailInputLayout;
    this.FirstNameEditText = FirstNameEditText;
    this.FirstNameInputLayout = FirstNameInputLayout;
    this.LastNameEditText = LastNameEditText;
    this.LastNameInputLayout = LastNameInputLayout;
    this.OfficineNameEditText = OfficineNameEditText;
    this.OfficineNameInputLayout = OfficineNameInputLayout;
    this.PasswordEditText = PasswordEditText;
    this.PasswordInputLayout = PasswordInputLayout;
    this.PhoneNumberEditText = PhoneNumberEditText;
    this.PhoneNumberInputLayout = PhoneNumberInputLayout;
    this.textView69 = textView69;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no container layout parameters and is left unattached
   * for the caller to place.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned root is the layout's top view; attaching,
    // when requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views anywhere inside rootView by ID. For example, if the three Email and FirstName
   * views resolve but FirstNameInputLayout does not, lookup stops there and the message names
   * R.id.FirstNameInputLayout.
   */
  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path; id is set before each
    // lookup, so it still holds the failing ID after the break.
    missingId: {
      id = R.id.EmailEditText;
      TextInputEditText EmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (EmailEditText == null) {
        break missingId;
      }

      id = R.id.EmailInputLayout;
      TextInputLayout EmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (EmailInputLayout == null) {
        break missingId;
      }

      id = R.id.FirstNameEditText;
      TextInputEditText FirstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (FirstNameEditText == null) {
        break missingId;
      }

      id = R.id.FirstNameInputLayout;
      TextInputLayout FirstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (FirstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.LastNameEditText;
      TextInputEditText LastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (LastNameEditText == null) {
        break missingId;
      }

      id = R.id.LastNameInputLayout;
      TextInputLayout LastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (LastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.OfficineNameEditText;
      TextInputEditText OfficineNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (OfficineNameEditText == null) {
        break missingId;
      }

      id = R.id.OfficineNameInputLayout;
      TextInputLayout OfficineNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (OfficineNameInputLayout == null) {
        break missingId;
      }

      id = R.id.PasswordEditText;
      TextInputEditText PasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (PasswordEditText == null) {
        break missingId;
      }

      id = R.id.PasswordInputLayout;
      TextInputLayout PasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (PasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.PhoneNumberEditText;
      TextInputEditText PhoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.PhoneNumberInputLayout;
      TextInputLayout PhoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      // Runs only when all thirteen views were found, passing them in constructor parameter order.
      return new ActivitySignupBinding((ScrollView) rootView, EmailEditText, EmailInputLayout,
          FirstNameEditText, FirstNameInputLayout, LastNameEditText, LastNameInputLayout,
          OfficineNameEditText, OfficineNameInputLayout, PasswordEditText, PasswordInputLayout,
          PhoneNumberEditText, PhoneNumberInputLayout, textView69);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
