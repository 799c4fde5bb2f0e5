/*
 * Binds the row_fin_droit card layout, finding its four text views once and keeping them in final
 * fields for a caller to fill. inflate builds the view tree and hands it to bind, which returns a
 * binding only when every id is found.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class RowFinDroitBinding implements ViewBinding {
  /**
   * The layout's top-level CardView, exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView assureNameTextView;

  @NonNull
  public final TextView finDroitTextView;

  @NonNull
  public final TextView maladeChroniqueNumberAssureTextview;

  @NonNull
  public final TextView textView58;

  /**
   * Called only from bind, after each view has been null-checked.
   */
  private RowFinDroitBinding(@NonNull CardView rootView, @NonNull TextView assureNameTextView,
      @NonNull TextView finDroitTextView, @NonNull TextView maladeChroniqueNumberAssureTextview,
      @NonNull TextView textView58) {
    this.rootView = rootView;
    this.assureNameTextView = assureNameTextView;
    this.finDroitTextView = finDroitTextView;
    this.maladeChroniqueNumberAssureTextview = maladeChroniqueNumberAssureTextview;
    this.textView58 = textView58;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFinDroitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFinDroitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params; adding the view to it happens in the next
    // step when requested, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_fin_droit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFinDroitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id ends the search, so later ids are not
      // checked and each failure reports only one missing view.
      id = R.id.assureNameTextView;
      TextView assureNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (assureNameTextView == null) {
        break missingId;
      }

      id = R.id.finDroitTextView;
      TextView finDroitTextView = ViewBindings.findChildViewById(rootView, id);
      if (finDroitTextView == null) {
        break missingId;
      }

      id = R.id.maladeChroniqueNumberAssureTextview;
      TextView maladeChroniqueNumberAssureTextview = ViewBindings.findChildViewById(rootView, id);
      if (maladeChroniqueNumberAssureTextview == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view whose root is not a CardView.
      return new RowFinDroitBinding((CardView) rootView, assureNameTextView, finDroitTextView,
          maladeChroniqueNumberAssureTextview, textView58);
    }
    // Turns the numeric id left in id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
