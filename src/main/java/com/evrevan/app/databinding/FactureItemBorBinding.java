/*
 * Inflates or wraps the facture_item_bor layout and exposes 24 of its descendant views as typed
 * final fields, so callers avoid repeated findViewById lookups. Both inflate overloads end in
 * bind, the one place where views are looked up. The private constructor only stores what bind
 * found. bind either returns a fully populated instance or throws, so no instance ever holds a
 * missing view. The root must be a LinearLayout, which getRoot hands back to the caller.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class FactureItemBorBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which meets the ViewBinding contract with the
   * narrower LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled by bind from a view found under the root, so callers can use them
   * without null checks; field order matches both the constructor parameters and the lookup order
   * in bind.
   */
  @NonNull
  public final TextView cartIdText;

  /**
   * Unlike the text fields, this and factureSectionLayout are ConstraintLayout containers; if the
   * layout gave either id to another view type, the assignment in bind would throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout chevauchementSectionLayout;

  @NonNull
  public final TextView dateSoinText;

  @NonNull
  public final TextView factureItemSpeciality;

  @NonNull
  public final ConstraintLayout factureSectionLayout;

  @NonNull
  public final TextView infoChevauchementLabel;

  @NonNull
  public final TextView medicamentsText;

  @NonNull
  public final TextView montFactureText;

  @NonNull
  public final TextView nAssureText;

  @NonNull
  public final TextView nFactureText;

  @NonNull
  public final TextView nombreDeVigneetteFactureText;

  @NonNull
  public final TextView previousDateSoinText;

  @NonNull
  public final TextView previousNFactureText;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView threeSouchesIndicator;

  /**
   * Called only from bind, and only after every lookup has succeeded, so every argument is
   * non-null.
   */
  private FactureItemBorBinding(@NonNull LinearLayout rootView, @NonNull TextView cartIdText,
      @NonNull ConstraintLayout chevauchementSectionLayout, @NonNull TextView dateSoinText,
      @NonNull TextView factureItemSpeciality, @NonNull ConstraintLayout factureSectionLayout,
      @NonNull TextView infoChevauchementLabel, @NonNull TextView medicamentsText,
      @NonNull TextView montFactureText, @NonNull TextView nAssureText,
      @NonNull TextView nFactureText, @NonNull TextView nombreDeVigneetteFactureText,
      @NonNull TextView previousDateSoinText, @NonNull TextView previousNFactureText,
      @NonNull TextView separator, @NonNull TextView textView22, @NonNull TextView textView30,
      @NonNull TextView textView33, @NonNull TextView textView49, @NonNull TextView textView51,
      @NonNull TextView textView55, @NonNull TextView textView61, @NonNull TextView textView64,
      @NonNull TextView textView81, @NonNull TextView threeSouchesIndicator) {
    this.rootView = rootView;
    this.cartIdText = cartIdText;
    this.chevauchementSectionLayout = chevauchementSectionLayout;
    this.dateSoinText = dateSoinText;
    this.factureItemSpeciality = factureItemSpeciality;
    this.factureSectionLayout = factureSectionLayout;
    this.infoChevauchementLabel = infoChevauchementLabel;
    this.medicamentsText = medicamentsText;
    this.montFactureText = montFactureText;
    this.nAssureText = nAssureText;
    this.nFactureText = nFactureText;
    this.nombreDeVigneetteFactureText = nombreDeVigneetteFactureText;
    this.previousDateSoinText = previousDateSoinText;
    this.previousNFactureText = previousNFactureText;
    this.separator = separator;
    this.textView22 = textView22;
    this.textView30 = textView30;
    this.textView33 = textView33;
    this.textView49 = textView49;
    this.textView51 = textView51;
    this.textView55 = textView55;
    this.textView61 = textView61;
    this.textView64 = textView64;
    this.textView81 = textView81;
    this.threeSouchesIndicator = threeSouchesIndicator;
  }

  /**
   * Returns the same view object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a view tree itself.
   */
  @NonNull
  public static FactureItemBorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView is called on parent, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static FactureItemBorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.facture_item_bor, parent, false);
    // Attaching by hand after inflation means bind always receives the inflated root itself;
    // inflating with attachToRoot true would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated hierarchy that contains all the expected ids; the order of the
   * lookups below decides which missing view is reported when several are absent.
   */
  @NonNull
  public static FactureItemBorBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the resource id that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after the block, and only a
    // run with no failures reaches the return.
    missingId: {
      id = R.id.cart_id_text;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; if rootView is not a ViewGroup, every lookup returns null and the first id,
      // cart_id_text, is reported.
      TextView cartIdText = ViewBindings.findChildViewById(rootView, id);
      if (cartIdText == null) {
        break missingId;
      }

      id = R.id.chevauchementSectionLayout;
      ConstraintLayout chevauchementSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chevauchementSectionLayout == null) {
        break missingId;
      }

      id = R.id.dateSoinText;
      TextView dateSoinText = ViewBindings.findChildViewById(rootView, id);
      if (dateSoinText == null) {
        break missingId;
      }

      id = R.id.factureItemSpeciality;
      TextView factureItemSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (factureItemSpeciality == null) {
        break missingId;
      }

      id = R.id.factureSectionLayout;
      ConstraintLayout factureSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (factureSectionLayout == null) {
        break missingId;
      }

      id = R.id.infoChevauchementLabel;
      TextView infoChevauchementLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoChevauchementLabel == null) {
        break missingId;
      }

      id = R.id.medicaments_text;
      TextView medicamentsText = ViewBindings.findChildViewById(rootView, id);
      if (medicamentsText == null) {
        break missingId;
      }

      id = R.id.montFactureText;
      TextView montFactureText = ViewBindings.findChildViewById(rootView, id);
      if (montFactureText == null) {
        break missingId;
      }

      id = R.id.nAssureText;
      TextView nAssureText = ViewBindings.findChildViewById(rootView, id);
      if (nAssureText == null) {
        break missingId;
      }

      id = R.id.nFactureText;
      TextView nFactureText = ViewBindings.findChildViewById(rootView, id);
      if (nFactureText == null) {
        break missingId;
      }

      id = R.id.nombreDeVigneetteFactureText;
      TextView nombreDeVigneetteFactureText = ViewBindings.findChildViewById(rootView, id);
      if (nombreDeVigneetteFactureText == null) {
        break missingId;
      }

      id = R.id.previousDateSoinText;
      TextView previousDateSoinText = ViewBindings.findChildViewById(rootView, id);
      if (previousDateSoinText == null) {
        break missingId;
      }

      id = R.id.previousNFactureText;
      TextView previousNFactureText = ViewBindings.findChildViewById(rootView, id);
      if (previousNFactureText == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The numbered text view ids are required exactly like the named ones; removing any of them
      // from the layout makes bind throw.
      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.threeSouchesIndicator;
      TextView threeSouchesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (threeSouchesIndicator == null) {
        break missingId;
      }

      // The cast runs only after all 24 lookups pass; a root that holds every id but is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new FactureItemBorBinding((LinearLayout) rootView, cartIdText,
          chevauchementSectionLayout, dateSoinText, factureItemSpeciality, factureSectionLayout,
          infoChevauchementLabel, medicamentsText, montFactureText, nAssureText, nFactureText,
          nombreDeVigneetteFactureText, previousDateSoinText, previousNFactureText, separator,
          textView22, textView30, textView33, textView49, textView51, textView55, textView61,
          textView64, textView81, threeSouchesIndicator);
    }
    // Example: if cart_id_text is found but chevauchementSectionLayout is not, id still holds
    // R.id.chevauchementSectionLayout; getResourceName turns it into a
    // "package:id/chevauchementSectionLayout" name, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the view's resource name, rather than later as an
    // unexplained null when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
