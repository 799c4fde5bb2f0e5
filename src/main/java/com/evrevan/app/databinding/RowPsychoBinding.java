/*
 * Binds the row_psycho layout, whose root is an androidx CardView, to fourteen typed child
 * references: twelve TextViews and two ImageViews. Callers either inflate through one of the two
 * inflate overloads or pass an existing view to bind. Both routes resolve every child by id in a
 * fixed order. The first child that is absent aborts the binding with a NullPointerException
 * carrying that id's resource name. The resulting object keeps no other state; every field is
 * final and refers to a view owned by the inflated hierarchy.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class RowPsychoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, so the ViewBinding contract returns the root typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateFactureText;

  @NonNull
  public final TextView dateSoinText;

  @NonNull
  public final ImageView goToAssurePageImageViewButton;

  @NonNull
  public final ImageView goToNFactureImageViewButton;

  @NonNull
  public final TextView medicamentsText;

  @NonNull
  public final TextView nAssureText;

  @NonNull
  public final TextView nFactureText;

  @NonNull
  public final TextView nomMaladeText;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView threeSouchesIndicator;

  /**
   * Reached only from bind, which guarantees that none of the fourteen child arguments is null.
   */
  private RowPsychoBinding(@NonNull CardView rootView, @NonNull TextView dateFactureText,
      @NonNull TextView dateSoinText, @NonNull ImageView goToAssurePageImageViewButton,
      @NonNull ImageView goToNFactureImageViewButton, @NonNull TextView medicamentsText,
      @NonNull TextView nAssureText, @NonNull TextView nFactureText,
      @NonNull TextView nomMaladeText, @NonNull TextView textView36, @NonNull TextView textView73,
      @NonNull TextView textView80, @NonNull TextView textView81, @NonNull TextView textView85,
      @NonNull TextView threeSouchesIndicator) {
    this.rootView = rootView;
    this.dateFactureText = dateFactureText;
    this.dateSoinText = dateSoinText;
    this.goToAssurePageImageViewButton = goToAssurePageImageViewButton;
    this.goToNFactureImageViewButton = goToNFactureImageViewButton;
    this.medicamentsText = medicamentsText;
    this.nAssureText = nAssureText;
    this.nFactureText = nFactureText;
    this.nomMaladeText = nomMaladeText;
    this.textView36 = textView36;
    this.textView73 = textView73;
    this.textView80 = textView80;
    this.textView81 = textView81;
    this.textView85 = textView85;
    this.threeSouchesIndicator = threeSouchesIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPsychoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: the root has no parent and no LayoutParams taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPsychoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView instead,
    // which requires a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.row_psycho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPsychoBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so its value at a break identifies the lookup
    // that failed.
    int id;
    // The labelled block lets each of the fourteen checks leave with one break instead of nesting
    // fourteen ifs.
    missingId: {
      id = R.id.date_facture_text;
      // Searches only beneath rootView. A child view whose id matches but whose class is not
      // TextView makes this assignment throw ClassCastException rather than return null.
      TextView dateFactureText = ViewBindings.findChildViewById(rootView, id);
      if (dateFactureText == null) {
        break missingId;
      }

      id = R.id.date_soin_text;
      TextView dateSoinText = ViewBindings.findChildViewById(rootView, id);
      if (dateSoinText == null) {
        break missingId;
      }

      id = R.id.goToAssurePageImageViewButton;
      ImageView goToAssurePageImageViewButton = ViewBindings.findChildViewById(rootView, id);
      if (goToAssurePageImageViewButton == null) {
        break missingId;
      }

      id = R.id.goToNFactureImageViewButton;
      ImageView goToNFactureImageViewButton = ViewBindings.findChildViewById(rootView, id);
      if (goToNFactureImageViewButton == null) {
        break missingId;
      }

      id = R.id.medicaments_text;
      TextView medicamentsText = ViewBindings.findChildViewById(rootView, id);
      if (medicamentsText == null) {
        break missingId;
      }

      id = R.id.n_assure_text;
      TextView nAssureText = ViewBindings.findChildViewById(rootView, id);
      if (nAssureText == null) {
        break missingId;
      }

      id = R.id.n_facture_text;
      TextView nFactureText = ViewBindings.findChildViewById(rootView, id);
      if (nFactureText == null) {
        break missingId;
      }

      id = R.id.nomMalade_text;
      TextView nomMaladeText = ViewBindings.findChildViewById(rootView, id);
      if (nomMaladeText == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      // Lookup order decides which error is reported. If both textView73 and textView85 are
      // absent, the break here happens first and the message names textView73.
      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView80;
      TextView textView80 = ViewBindings.findChildViewById(rootView, id);
      if (textView80 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      id = R.id.threeSouchesIndicator;
      TextView threeSouchesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (threeSouchesIndicator == null) {
        break missingId;
      }

      // The root is cast directly because it cannot be found as its own child. A non-CardView root
      // throws ClassCastException here.
      return new RowPsychoBinding((CardView) rootView, dateFactureText, dateSoinText,
          goToAssurePageImageViewButton, goToNFactureImageViewButton, medicamentsText, nAssureText,
          nFactureText, nomMaladeText, textView36, textView73, textView80, textView81, textView85,
          threeSouchesIndicator);
    }
    // Resolves the failing id to a name such as com.evrevan.app:id/n_facture_text so the thrown
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
