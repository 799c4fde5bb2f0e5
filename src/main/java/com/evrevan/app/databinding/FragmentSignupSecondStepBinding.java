/*
 * Wraps the fragment_signup_second_step layout. Both inflate overloads build the view tree and
 * pass its root to bind, which looks up each required child by id and stores it in a public final
 * field. bind throws a NullPointerException naming the first id it cannot find, so a returned
 * instance has every field non-null.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignupSecondStepBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton createBtn;

  @NonNull
  public final TextInputLayout nom;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final TextInputLayout prenom;

  @NonNull
  public final TextView textView69;

  private FragmentSignupSecondStepBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton createBtn, @NonNull TextInputLayout nom,
      @NonNull TextInputLayout phone, @NonNull TextInputLayout prenom,
      @NonNull TextView textView69) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.nom = nom;
    this.phone = phone;
    this.prenom = prenom;
    this.textView69 = textView69;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater uses parent only for layout parameters and
    // the addView below does the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_signup_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupSecondStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order. If the layout lacks R.id.phone, the first two checks pass
    // and the block is left with id = R.id.phone.
    missingId: {
      id = R.id.create_btn;
      MaterialButton createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.nom;
      TextInputLayout nom = ViewBindings.findChildViewById(rootView, id);
      if (nom == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.prenom;
      TextInputLayout prenom = ViewBindings.findChildViewById(rootView, id);
      if (prenom == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new FragmentSignupSecondStepBinding((LinearLayout) rootView, createBtn, nom, phone,
          prenom, textView69);
    }
    // getResourceName returns the "package:type/entry" form, so a missing phone view gives a
    // message ending in ":id/phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
