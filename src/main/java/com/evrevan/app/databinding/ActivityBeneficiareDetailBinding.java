/*
 * Binds the activity_beneficiare_detail layout, whose root is a LinearLayout, to a single
 * RecyclerView field. inflate creates the view tree, attaches it to parent only when asked, and
 * passes the root to bind. bind looks up the one required child, throws if it is absent, and
 * otherwise builds the binding around the root and that child.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityBeneficiareDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView beneficiareFacturesRecycleview;

  private ActivityBeneficiareDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView beneficiareFacturesRecycleview) {
    this.rootView = rootView;
    this.beneficiareFacturesRecycleview = beneficiareFacturesRecycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeneficiareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeneficiareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's root, which
    // bind needs; attaching, when requested, happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_beneficiare_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeneficiareDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ID uses the underscore form beneficiare_factures_recycleview while the field is camel
      // case. A view found with this ID but of another type fails with a ClassCastException at
      // this assignment rather than yielding null.
      id = R.id.beneficiare_factures_recycleview;
      RecyclerView beneficiareFacturesRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (beneficiareFacturesRecycleview == null) {
        break missingId;
      }

      return new ActivityBeneficiareDetailBinding((LinearLayout) rootView,
          beneficiareFacturesRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
