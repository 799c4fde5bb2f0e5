/*
 * Binds a layout whose root is itself an AppCompatSpinner, so there are no child lookups: bind
 * only checks the root and casts it. The rootView and scpinnerCentre fields both end up referring
 * to the same spinner object.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.evrevan.app.R;

public final class SpinnerCentreBinding implements ViewBinding {
  @NonNull
  private final AppCompatSpinner rootView;

  @NonNull
  public final AppCompatSpinner scpinnerCentre;

  private SpinnerCentreBinding(@NonNull AppCompatSpinner rootView,
      @NonNull AppCompatSpinner scpinnerCentre) {
    this.rootView = rootView;
    this.scpinnerCentre = scpinnerCentre;
  }

  @Override
  @NonNull
  public AppCompatSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCentreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCentreBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds and would let a null root
    // through; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException; no id-based error can
    // occur, since nothing is looked up.
    AppCompatSpinner scpinnerCentre = (AppCompatSpinner) rootView;

    return new SpinnerCentreBinding((AppCompatSpinner) rootView, scpinnerCentre);
  }
}
