/*
 * Binds the row_malade_chronique_new layout, a MaterialCardView holding text views, three
 * MaterialButtons, two ImageViews, a LinearLayout and a RecyclerView, each found once and kept in
 * a final field. Both inflate overloads end in bind, which looks up all eighteen children in a
 * fixed order and throws NullPointerException naming the first one missing. The private
 * constructor stores the checked views, so a binding never holds a null field. Callers wire click
 * listeners on the buttons and image views and fill the nested RecyclerView; bind only stores
 * these references and sets no listeners, adapter or layout manager.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RowMaladeChroniqueNewBinding implements ViewBinding {
  /**
   * Root typed as MaterialCardView rather than CardView, so getRoot exposes Material card methods
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView beneficaiteFullNameText;

  /**
   * Typed as MaterialButton, so the view with id call_btn must be a MaterialButton or the lookup's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialButton callBtn;

  @NonNull
  public final TextView datePrevueText;

  @NonNull
  public final TextView dateSoinOrFactureLabel;

  @NonNull
  public final TextView dateSoinTextt;

  @NonNull
  public final MaterialButton expandBtn;

  @NonNull
  public final ImageView goToAssurePageImageViewButton;

  @NonNull
  public final ImageView goToNFactureImageViewButton;

  /**
   * The container holding the item section; exposed so callers can change it, for example to show
   * or hide it, since bind changes nothing about it.
   */
  @NonNull
  public final LinearLayout medicamentView;

  /**
   * Nested list inside the row; it is found here but has no adapter or layout manager until a
   * caller sets them.
   */
  @NonNull
  public final RecyclerView medicamentsRecyclerView;

  @NonNull
  public final TextView nAssureText;

  @NonNull
  public final TextView nFactureText;

  @NonNull
  public final MaterialButton smsBtn;

  @NonNull
  public final TextView spesielityText;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView textView85;

  /**
   * Called only from bind with views already null-checked; the argument order must match the field
   * order used in bind's return statement.
   */
  private RowMaladeChroniqueNewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView beneficaiteFullNameText, @NonNull MaterialButton callBtn,
      @NonNull TextView datePrevueText, @NonNull TextView dateSoinOrFactureLabel,
      @NonNull TextView dateSoinTextt, @NonNull MaterialButton expandBtn,
      @NonNull ImageView goToAssurePageImageViewButton,
      @NonNull ImageView goToNFactureImageViewButton, @NonNull LinearLayout medicamentView,
      @NonNull RecyclerView medicamentsRecyclerView, @NonNull TextView nAssureText,
      @NonNull TextView nFactureText, @NonNull MaterialButton smsBtn,
      @NonNull TextView spesielityText, @NonNull TextView textView73, @NonNull TextView textView76,
      @NonNull TextView textView80, @NonNull TextView textView85) {
    this.rootView = rootView;
    this.beneficaiteFullNameText = beneficaiteFullNameText;
    this.callBtn = callBtn;
    this.datePrevueText = datePrevueText;
    this.dateSoinOrFactureLabel = dateSoinOrFactureLabel;
    this.dateSoinTextt = dateSoinTextt;
    this.expandBtn = expandBtn;
    this.goToAssurePageImageViewButton = goToAssurePageImageViewButton;
    this.goToNFactureImageViewButton = goToNFactureImageViewButton;
    this.medicamentView = medicamentView;
    this.medicamentsRecyclerView = medicamentsRecyclerView;
    this.nAssureText = nAssureText;
    this.nFactureText = nFactureText;
    this.smsBtn = smsBtn;
    this.spesielityText = spesielityText;
    this.textView73 = textView73;
    this.textView76 = textView76;
    this.textView80 = textView80;
    this.textView85 = textView85;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMaladeChroniqueNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMaladeChroniqueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; attaching happens below when requested and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_malade_chronique_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMaladeChroniqueNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This layout mixes snake_case ids such as beneficaite_full_name_text with camelCase ones
      // such as dateSoinOrFactureLabel, and each field name is the camelCase form of its id, so
      // renaming an id in the layout changes both the R.id constant and the field.
      id = R.id.beneficaite_full_name_text;
      TextView beneficaiteFullNameText = ViewBindings.findChildViewById(rootView, id);
      if (beneficaiteFullNameText == null) {
        break missingId;
      }

      id = R.id.call_btn;
      MaterialButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.date_prevue_text;
      TextView datePrevueText = ViewBindings.findChildViewById(rootView, id);
      if (datePrevueText == null) {
        break missingId;
      }

      id = R.id.dateSoinOrFactureLabel;
      TextView dateSoinOrFactureLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateSoinOrFactureLabel == null) {
        break missingId;
      }

      id = R.id.date_soin_textt;
      TextView dateSoinTextt = ViewBindings.findChildViewById(rootView, id);
      if (dateSoinTextt == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      MaterialButton expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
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

      // A LinearLayout lookup; a view of another type carrying medicament_view throws
      // ClassCastException here instead of breaking out.
      id = R.id.medicament_view;
      LinearLayout medicamentView = ViewBindings.findChildViewById(rootView, id);
      if (medicamentView == null) {
        break missingId;
      }

      // Found below the card like the other children, and all earlier lookups must have succeeded
      // to get this far.
      id = R.id.medicamentsRecyclerView;
      RecyclerView medicamentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (medicamentsRecyclerView == null) {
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

      id = R.id.sms_btn;
      MaterialButton smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      id = R.id.spesielity_text;
      TextView spesielityText = ViewBindings.findChildViewById(rootView, id);
      if (spesielityText == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.textView80;
      TextView textView80 = ViewBindings.findChildViewById(rootView, id);
      if (textView80 == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast requires the root to be a
      // MaterialCardView, so a plain CardView root throws ClassCastException.
      return new RowMaladeChroniqueNewBinding((MaterialCardView) rootView, beneficaiteFullNameText,
          callBtn, datePrevueText, dateSoinOrFactureLabel, dateSoinTextt, expandBtn,
          goToAssurePageImageViewButton, goToNFactureImageViewButton, medicamentView,
          medicamentsRecyclerView, nAssureText, nFactureText, smsBtn, spesielityText, textView73,
          textView76, textView80, textView85);
    }
    // id holds the first id that failed; for example, if sms_btn is absent after twelve hits, the
    // message names it and the last five ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
