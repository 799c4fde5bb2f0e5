/*
 * Gives typed access to the views of the fragment_collection_facture_overview_bor layout. inflate
 * builds the view tree, bind finds each required child by id, and the private constructor stores
 * the root and the children in final fields. The layout's root is itself a CardView, so getRoot
 * and cardViewBor return the same object. The fields belong to one inflated tree and are never
 * reassigned, so a new tree needs a new binding. If any child id is absent, bind throws rather
 * than returning a partly filled object.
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

public final class FragmentCollectionFactureOverviewBorBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns. bind passes the same cast root for both this
   * field and cardViewBor.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewBor;

  @NonNull
  public final TextView dateExtractText;

  @NonNull
  public final TextView factureCountText;

  @NonNull
  public final TextView montAssureText;

  @NonNull
  public final TextView montBorText;

  @NonNull
  public final TextView montFeilText;

  @NonNull
  public final TextView montMajText;

  @NonNull
  public final TextView montOfficineText;

  @NonNull
  public final TextView plan2After;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  /**
   * Private, so the only way to get an instance is through bind, which checks that every argument
   * was found before calling this.
   */
  private FragmentCollectionFactureOverviewBorBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewBor, @NonNull TextView dateExtractText,
      @NonNull TextView factureCountText, @NonNull TextView montAssureText,
      @NonNull TextView montBorText, @NonNull TextView montFeilText, @NonNull TextView montMajText,
      @NonNull TextView montOfficineText, @NonNull TextView plan2After,
      @NonNull TextView textView23, @NonNull TextView textView25, @NonNull TextView textView26,
      @NonNull TextView textView27, @NonNull TextView textView45, @NonNull TextView textView46) {
    this.rootView = rootView;
    this.cardViewBor = cardViewBor;
    this.dateExtractText = dateExtractText;
    this.factureCountText = factureCountText;
    this.montAssureText = montAssureText;
    this.montBorText = montBorText;
    this.montFeilText = montFeilText;
    this.montMajText = montMajText;
    this.montOfficineText = montOfficineText;
    this.plan2After = plan2After;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView45 = textView45;
    this.textView46 = textView46;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the stored root unchanged. Callers attach or show this view, not one of the child
    // fields.
    return rootView;
  }

  @NonNull
  public static FragmentCollectionFactureOverviewBorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionFactureOverviewBorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that LayoutInflater returns the inflated root rather than
    // the parent. The parent, if given, still supplies the layout params. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_collection_facture_overview_bor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound the same way whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionFactureOverviewBorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is the card itself, so it is cast rather than looked up. A root that is not a
      // CardView fails here with ClassCastException, before any id lookup.
      CardView cardViewBor = (CardView) rootView;

      // findChildViewById searches the root's descendants and returns null when the id is absent.
      // Lookups run in this order, so when several views are missing, the first one in this list
      // is reported.
      id = R.id.date_extract_text;
      TextView dateExtractText = ViewBindings.findChildViewById(rootView, id);
      if (dateExtractText == null) {
        break missingId;
      }

      id = R.id.facture_count_text;
      TextView factureCountText = ViewBindings.findChildViewById(rootView, id);
      if (factureCountText == null) {
        break missingId;
      }

      id = R.id.mont_assure_text;
      TextView montAssureText = ViewBindings.findChildViewById(rootView, id);
      if (montAssureText == null) {
        break missingId;
      }

      id = R.id.mont_bor_text;
      TextView montBorText = ViewBindings.findChildViewById(rootView, id);
      if (montBorText == null) {
        break missingId;
      }

      id = R.id.mont_feil_text;
      TextView montFeilText = ViewBindings.findChildViewById(rootView, id);
      if (montFeilText == null) {
        break missingId;
      }

      id = R.id.mont_maj_text;
      TextView montMajText = ViewBindings.findChildViewById(rootView, id);
      if (montMajText == null) {
        break missingId;
      }

      id = R.id.mont_officine_text;
      TextView montOfficineText = ViewBindings.findChildViewById(rootView, id);
      if (montOfficineText == null) {
        break missingId;
      }

      id = R.id.plan2_after;
      TextView plan2After = ViewBindings.findChildViewById(rootView, id);
      if (plan2After == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again here to fill the
      // private rootView field.
      return new FragmentCollectionFactureOverviewBorBinding((CardView) rootView, cardViewBor,
          dateExtractText, factureCountText, montAssureText, montBorText, montFeilText, montMajText,
          montOfficineText, plan2After, textView23, textView25, textView26, textView27, textView45,
          textView46);
    }
    // Turns the numeric id into its full resource name. For example, a missing date_extract_text
    // gives com.evrevan.app:id/date_extract_text, so the error names the view instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type honest, and callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
