/*
 * Binds thirteen child views of layout activity_labo_detail, including a CardView, a Group, a
 * ProgressBar and a RecyclerView, to typed, non-null fields under a NestedScrollView root. inflate
 * builds the view tree and hands it to bind, which finds each view by id, checks it and only then
 * calls the private constructor. Any missing view makes bind throw NullPointerException with the
 * resource name of that id, so a returned binding always has every field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityLaboDetailBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which keeps the NestedScrollView type rather than
   * plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView generiqueLable;

  @NonNull
  public final Group majorationGroup;

  @NonNull
  public final TextView montanMajorationText;

  @NonNull
  public final TextView montantTotalText;

  @NonNull
  public final TextView nomMedicamentText;

  @NonNull
  public final ProgressBar productsListProgressBar;

  @NonNull
  public final RecyclerView produitRecyclerView;

  @NonNull
  public final TextView quantText;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView12;

  /**
   * Private, so only bind creates instances, after it has checked that no argument is null.
   */
  private ActivityLaboDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardView3, @NonNull TextView generiqueLable,
      @NonNull Group majorationGroup, @NonNull TextView montanMajorationText,
      @NonNull TextView montantTotalText, @NonNull TextView nomMedicamentText,
      @NonNull ProgressBar productsListProgressBar, @NonNull RecyclerView produitRecyclerView,
      @NonNull TextView quantText, @NonNull TextView textView106, @NonNull TextView textView107,
      @NonNull TextView textView109, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.generiqueLable = generiqueLable;
    this.majorationGroup = majorationGroup;
    this.montanMajorationText = montanMajorationText;
    this.montantTotalText = montantTotalText;
    this.nomMedicamentText = nomMedicamentText;
    this.productsListProgressBar = productsListProgressBar;
    this.produitRecyclerView = produitRecyclerView;
    this.quantText = quantText;
    this.textView106 = textView106;
    this.textView107 = textView107;
    this.textView109 = textView109;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaboDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaboDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_labo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaboDetailBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Lookups go in the listed order, and the first one that returns null leaves the block, so the
    // views after it are not searched.
    missingId: {
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.generiqueLable;
      TextView generiqueLable = ViewBindings.findChildViewById(rootView, id);
      if (generiqueLable == null) {
        break missingId;
      }

      // The Group must be present like the plain views; a layout without it fails binding here
      // even though it is not drawn content.
      id = R.id.majorationGroup;
      Group majorationGroup = ViewBindings.findChildViewById(rootView, id);
      if (majorationGroup == null) {
        break missingId;
      }

      id = R.id.montanMajorationText;
      TextView montanMajorationText = ViewBindings.findChildViewById(rootView, id);
      if (montanMajorationText == null) {
        break missingId;
      }

      id = R.id.montantTotalText;
      TextView montantTotalText = ViewBindings.findChildViewById(rootView, id);
      if (montantTotalText == null) {
        break missingId;
      }

      id = R.id.nomMedicamentText;
      TextView nomMedicamentText = ViewBindings.findChildViewById(rootView, id);
      if (nomMedicamentText == null) {
        break missingId;
      }

      id = R.id.productsListProgressBar;
      ProgressBar productsListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (productsListProgressBar == null) {
        break missingId;
      }

      id = R.id.produitRecyclerView;
      RecyclerView produitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (produitRecyclerView == null) {
        break missingId;
      }

      id = R.id.quantText;
      TextView quantText = ViewBindings.findChildViewById(rootView, id);
      if (quantText == null) {
        break missingId;
      }

      id = R.id.textView106;
      TextView textView106 = ViewBindings.findChildViewById(rootView, id);
      if (textView106 == null) {
        break missingId;
      }

      id = R.id.textView107;
      TextView textView107 = ViewBindings.findChildViewById(rootView, id);
      if (textView107 == null) {
        break missingId;
      }

      id = R.id.textView109;
      TextView textView109 = ViewBindings.findChildViewById(rootView, id);
      if (textView109 == null) {
        break missingId;
      }

      // Last lookup: if only textView12 is absent, the twelve views before it are found but
      // discarded, and bind still throws, so no partial binding escapes.
      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_labo_detail is not a
      // NestedScrollView.
      return new ActivityLaboDetailBinding((NestedScrollView) rootView, cardView3, generiqueLable,
          majorationGroup, montanMajorationText, montantTotalText, nomMedicamentText,
          productsListProgressBar, produitRecyclerView, quantText, textView106, textView107,
          textView109, textView12);
    }
    // id holds the value set just before the failed lookup; getResourceName maps it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
