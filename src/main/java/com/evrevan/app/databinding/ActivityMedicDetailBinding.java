/*
 * Binds only the CoordinatorLayout root of activity_medic_detail. The binding has no child fields,
 * so bind just checks the root for null and casts it.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evrevan.app.R;

public final class ActivityMedicDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityMedicDetailBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same rule as the other bindings here: when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_medic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child ids to report, a null root throws with the parameter name as its message, and a
   * root of another type fails the cast with ClassCastException.
   */
  @NonNull
  public static ActivityMedicDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMedicDetailBinding((CoordinatorLayout) rootView);
  }
}
