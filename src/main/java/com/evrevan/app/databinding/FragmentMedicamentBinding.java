/*
 * Holds typed references to a TabLayout and a ViewPager inside the fragment_medicament layout,
 * whose root is a LinearLayout. inflate creates the view tree and hands its root to bind. bind
 * checks medicament_tabs first and medicamnet_pager second, so when both are absent the error
 * names medicament_tabs. Nothing in this class links the tabs to the pager; it only exposes them.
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
import androidx.viewpager.widget.ViewPager;

import com.evrevan.app.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMedicamentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout medicamentTabs;

  @NonNull
  public final ViewPager medicamnetPager;

  private FragmentMedicamentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout medicamentTabs, @NonNull ViewPager medicamnetPager) {
    this.rootView = rootView;
    this.medicamentTabs = medicamentTabs;
    this.medicamnetPager = medicamnetPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_medicament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicamentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medicament_tabs;
      TabLayout medicamentTabs = ViewBindings.findChildViewById(rootView, id);
      if (medicamentTabs == null) {
        break missingId;
      }

      id = R.id.medicamnet_pager;
      ViewPager medicamnetPager = ViewBindings.findChildViewById(rootView, id);
      if (medicamnetPager == null) {
        break missingId;
      }

      return new FragmentMedicamentBinding((LinearLayout) rootView, medicamentTabs, medicamnetPager);
    }
    // Reached only through a break, so id still holds the lookup that failed, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
