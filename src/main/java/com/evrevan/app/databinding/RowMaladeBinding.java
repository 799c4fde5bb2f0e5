/*
 * Binds the row_malade card layout and exposes its four text views as final fields. Either inflate
 * overload builds the tree and passes it to bind, which checks every id before the private
 * constructor stores the views, so a returned binding never holds a null field.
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

public final class RowMaladeBinding implements ViewBinding {
  /**
   * The layout's top-level CardView; getRoot returns it typed as CardView so callers can use card
   * methods directly.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView assureNameTextView;

  @NonNull
  public final TextView maladeChroniqueNumberAssureTextview;

  @NonNull
  public final TextView montTotalTextView;

  @NonNull
  public final TextView numFacturesTextView;

  /**
   * Private, so bind's checks cannot be skipped.
   */
  private RowMaladeBinding(@NonNull CardView rootView, @NonNull TextView assureNameTextView,
      @NonNull TextView maladeChroniqueNumberAssureTextview, @NonNull TextView montTotalTextView,
      @NonNull TextView numFacturesTextView) {
    this.rootView = rootView;
    this.assureNameTextView = assureNameTextView;
    this.maladeChroniqueNumberAssureTextview = maladeChroniqueNumberAssureTextview;
    this.montTotalTextView = montTotalTextView;
    this.numFacturesTextView = numFacturesTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMaladeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which gives the root no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMaladeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_malade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMaladeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup searches below rootView for the id; an id that sits on a view of another
      // widget type throws ClassCastException at the assignment instead of breaking out.
      id = R.id.assureNameTextView;
      TextView assureNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (assureNameTextView == null) {
        break missingId;
      }

      id = R.id.maladeChroniqueNumberAssureTextview;
      TextView maladeChroniqueNumberAssureTextview = ViewBindings.findChildViewById(rootView, id);
      if (maladeChroniqueNumberAssureTextview == null) {
        break missingId;
      }

      id = R.id.montTotalTextView;
      TextView montTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (montTotalTextView == null) {
        break missingId;
      }

      id = R.id.numFacturesTextView;
      TextView numFacturesTextView = ViewBindings.findChildViewById(rootView, id);
      if (numFacturesTextView == null) {
        break missingId;
      }

      // Reached only when all four views are found; the cast requires the root to be a CardView.
      return new RowMaladeBinding((CardView) rootView, assureNameTextView,
          maladeChroniqueNumberAssureTextview, montTotalTextView, numFacturesTextView);
    }
    // Uses the last id tried, so if montTotalTextView is the first one absent, the message names
    // that id and not numFacturesTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
