/*
 * Binds the activity_purchaise layout: a LinearLayout root holding one Button and two TextViews.
 * inflate builds the tree and hands it to bind, which looks up the three views by id and either
 * returns them together or throws on the first one it cannot find.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityPurchaiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView ccpText;

  @NonNull
  public final TextView priceText;

  /**
   * Reached only from bind after all three views were found; ccpText and priceText are both
   * TextViews, so their order here must match the fields.
   */
  private ActivityPurchaiseBinding(@NonNull LinearLayout rootView, @NonNull Button callButton,
      @NonNull TextView ccpText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.ccpText = ccpText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params; attaching is left to the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purchaise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaiseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Order sets which missing view is reported. Example: if both ccpText and priceText are
    // absent, id stops at R.id.ccpText and only that view is named.
    missingId: {
      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.ccpText;
      TextView ccpText = ViewBindings.findChildViewById(rootView, id);
      if (ccpText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ActivityPurchaiseBinding((LinearLayout) rootView, callButton, ccpText, priceText);
    }
    // Reached only by a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
