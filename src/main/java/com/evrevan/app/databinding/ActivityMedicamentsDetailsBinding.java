/*
 * Wraps the views of the activity_medicaments_details layout in one object, so callers reach each
 * view through a field instead of a lookup. Both inflate methods build the view tree and pass its
 * root to bind, which can also be called on an existing tree. bind finds seven child views by id
 * in a fixed order and either returns a binding holding all of them or throws at the first one
 * that is absent. getRoot returns the same root view that bind received.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityMedicamentsDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView dosageText;

  @NonNull
  public final ProgressBar generiqueListProgressBar;

  @NonNull
  public final RecyclerView generiqueMedicamentRecyclerView;

  @NonNull
  public final TextView nomCommercialLable;

  @NonNull
  public final TextView nomDCIText;

  @NonNull
  public final TextView typeText;

  private ActivityMedicamentsDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardView3, @NonNull TextView dosageText,
      @NonNull ProgressBar generiqueListProgressBar,
      @NonNull RecyclerView generiqueMedicamentRecyclerView,
      @NonNull TextView nomCommercialLable, @NonNull TextView nomDCIText,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.dosageText = dosageText;
    this.generiqueListProgressBar = generiqueListProgressBar;
    this.generiqueMedicamentRecyclerView = generiqueMedicamentRecyclerView;
    this.nomCommercialLable = nomCommercialLable;
    this.nomDCIText = nomDCIText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicamentsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must place the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicamentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: a given parent only supplies layout params for the root,
    // and the addView below does the attaching. If attachToParent is true and parent is null,
    // addView throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.activity_medicaments_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicamentsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Example: if cardView3 is found but dosageText is not, the block is left with id equal to
    // R.id.dosageText, the other five views are never looked up, and the exception names
    // dosageText.
    missingId: {
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.dosageText;
      TextView dosageText = ViewBindings.findChildViewById(rootView, id);
      if (dosageText == null) {
        break missingId;
      }

      id = R.id.generiqueListProgressBar;
      ProgressBar generiqueListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (generiqueListProgressBar == null) {
        break missingId;
      }

      id = R.id.generiqueMedicamentRecyclerView;
      RecyclerView generiqueMedicamentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (generiqueMedicamentRecyclerView == null) {
        break missingId;
      }

      id = R.id.nomCommercialLable;
      TextView nomCommercialLable = ViewBindings.findChildViewById(rootView, id);
      if (nomCommercialLable == null) {
        break missingId;
      }

      id = R.id.nomDCIText;
      TextView nomDCIText = ViewBindings.findChildViewById(rootView, id);
      if (nomDCIText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout's root is not a NestedScrollView, even
      // if all seven children were found.
      return new ActivityMedicamentsDetailsBinding((NestedScrollView) rootView, cardView3,
          dosageText, generiqueListProgressBar, generiqueMedicamentRecyclerView,
          nomCommercialLable, nomDCIText, typeText);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
