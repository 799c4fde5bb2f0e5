/*
 * Binds the activity_signup_pager layout, whose LinearLayout root must contain a NestedScrollView
 * and a ViewPager2. inflate creates the tree and hands it to bind. bind looks up scroll_view and
 * then viewpager, and only when both are present does it build a binding.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrevan.app.R;

public final class ActivitySignupPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its layout id is scroll_view; the field name is the camel-cased form.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivitySignupPagerBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. If attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_signup_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If scroll_view is missing, the block exits with id on it, and viewpager is not looked up.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySignupPagerBinding((LinearLayout) rootView, scrollView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
