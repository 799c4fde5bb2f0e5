/*
 * Binds the fragment_facture_details layout, whose root is a NestedScrollView, to twenty typed
 * child views: sixteen TextViews, one LinearLayout, two ImageViews and a ProgressBar. Both inflate
 * overloads inflate without attaching, optionally add the root to the parent, and pass it to bind.
 * bind looks up every child by id in a fixed order and builds the object only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class FragmentFactureDetailsBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field refers to a descendant of the root found in bind. The constructor is
   * private and only bind calls it, after checking each lookup for null, so no field is null on a
   * built instance.
   */
  @NonNull
  public final TextView assureText;

  @NonNull
  public final LinearLayout beneficiareRow;

  @NonNull
  public final TextView beneficiareText;

  @NonNull
  public final TextView cardIdFactureDetailText;

  @NonNull
  public final TextView cardMontMajDetailText;

  @NonNull
  public final TextView cardVignettesDetailText;

  @NonNull
  public final TextView dateFactureDetailText;

  @NonNull
  public final TextView dateSoinFactureDetailText;

  @NonNull
  public final TextView factureIdFactureDetailText;

  @NonNull
  public final ImageView gotoAssureProfileImageView;

  @NonNull
  public final ImageView gotoBeneficiareProfileImageView;

  @NonNull
  public final TextView numBorFactureDetailText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView specialityFacureDetailText;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  /**
   * Plain assignment; the arguments arrive already checked by bind, its only caller.
   */
  private FragmentFactureDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView assureText, @NonNull LinearLayout beneficiareRow,
      @NonNull TextView beneficiareText, @NonNull TextView cardIdFactureDetailText,
      @NonNull TextView cardMontMajDetailText, @NonNull TextView cardVignettesDetailText,
      @NonNull TextView dateFactureDetailText, @NonNull TextView dateSoinFactureDetailText,
      @NonNull TextView factureIdFactureDetailText, @NonNull ImageView gotoAssureProfileImageView,
      @NonNull ImageView gotoBeneficiareProfileImageView, @NonNull TextView numBorFactureDetailText,
      @NonNull ProgressBar progressBar, @NonNull TextView specialityFacureDetailText,
      @NonNull TextView textView20, @NonNull TextView textView31, @NonNull TextView textView39,
      @NonNull TextView textView40, @NonNull TextView textView41, @NonNull TextView textView42) {
    this.rootView = rootView;
    this.assureText = assureText;
    this.beneficiareRow = beneficiareRow;
    this.beneficiareText = beneficiareText;
    this.cardIdFactureDetailText = cardIdFactureDetailText;
    this.cardMontMajDetailText = cardMontMajDetailText;
    this.cardVignettesDetailText = cardVignettesDetailText;
    this.dateFactureDetailText = dateFactureDetailText;
    this.dateSoinFactureDetailText = dateSoinFactureDetailText;
    this.factureIdFactureDetailText = factureIdFactureDetailText;
    this.gotoAssureProfileImageView = gotoAssureProfileImageView;
    this.gotoBeneficiareProfileImageView = gotoBeneficiareProfileImageView;
    this.numBorFactureDetailText = numBorFactureDetailText;
    this.progressBar = progressBar;
    this.specialityFacureDetailText = specialityFacureDetailText;
    this.textView20 = textView20;
    this.textView31 = textView31;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
  }

  /**
   * Covariant override: callers get the NestedScrollView without casting the View that
   * ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, which leaves the root's layout params to whoever
   * adds it to a hierarchy.
   */
  @NonNull
  public static FragmentFactureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentFactureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asked to attach. With true, the inflater
    // would return the parent instead of the layout root, and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_facture_details, parent, false);
    // Manual attach after inflation; a null parent here ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the twenty lookups uses ViewBindings.findChildViewById, which searches below rootView
   * but never matches rootView itself. The order of lookups only decides which id is reported when
   * several are missing.
   */
  @NonNull
  public static FragmentFactureDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.assure_text;
      TextView assureText = ViewBindings.findChildViewById(rootView, id);
      if (assureText == null) {
        break missingId;
      }

      id = R.id.beneficiareRow;
      LinearLayout beneficiareRow = ViewBindings.findChildViewById(rootView, id);
      if (beneficiareRow == null) {
        break missingId;
      }

      id = R.id.beneficiare_text;
      TextView beneficiareText = ViewBindings.findChildViewById(rootView, id);
      if (beneficiareText == null) {
        break missingId;
      }

      id = R.id.card_id_facture_detail_text;
      TextView cardIdFactureDetailText = ViewBindings.findChildViewById(rootView, id);
      if (cardIdFactureDetailText == null) {
        break missingId;
      }

      id = R.id.card_mont_maj_detail_text;
      TextView cardMontMajDetailText = ViewBindings.findChildViewById(rootView, id);
      if (cardMontMajDetailText == null) {
        break missingId;
      }

      id = R.id.card_vignettes_detail_text;
      TextView cardVignettesDetailText = ViewBindings.findChildViewById(rootView, id);
      if (cardVignettesDetailText == null) {
        break missingId;
      }

      id = R.id.date_facture_detail_text;
      TextView dateFactureDetailText = ViewBindings.findChildViewById(rootView, id);
      if (dateFactureDetailText == null) {
        break missingId;
      }

      id = R.id.date_soin_facture_detail_text;
      TextView dateSoinFactureDetailText = ViewBindings.findChildViewById(rootView, id);
      if (dateSoinFactureDetailText == null) {
        break missingId;
      }

      id = R.id.facture_id_facture_detail_text;
      TextView factureIdFactureDetailText = ViewBindings.findChildViewById(rootView, id);
      if (factureIdFactureDetailText == null) {
        break missingId;
      }

      // The two ImageViews are required just like the text views, so a layout without them fails
      // bind instead of leaving these fields null.
      id = R.id.gotoAssureProfileImageView;
      ImageView gotoAssureProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (gotoAssureProfileImageView == null) {
        break missingId;
      }

      id = R.id.gotoBeneficiareProfileImageView;
      ImageView gotoBeneficiareProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (gotoBeneficiareProfileImageView == null) {
        break missingId;
      }

      id = R.id.num_bor_facture_detail_text;
      TextView numBorFactureDetailText = ViewBindings.findChildViewById(rootView, id);
      if (numBorFactureDetailText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speciality_facure_detail_text;
      TextView specialityFacureDetailText = ViewBindings.findChildViewById(rootView, id);
      if (specialityFacureDetailText == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. A root that is not a NestedScrollView, such
      // as a plain ScrollView, fails this cast with a ClassCastException even though every child
      // was found.
      return new FragmentFactureDetailsBinding((NestedScrollView) rootView, assureText,
          beneficiareRow, beneficiareText, cardIdFactureDetailText, cardMontMajDetailText,
          cardVignettesDetailText, dateFactureDetailText, dateSoinFactureDetailText,
          factureIdFactureDetailText, gotoAssureProfileImageView, gotoBeneficiareProfileImageView,
          numBorFactureDetailText, progressBar, specialityFacureDetailText, textView20, textView31,
          textView39, textView40, textView41, textView42);
    }
    // Only a break reaches this line, with id holding the first missing view. For example, with
    // assure_text present and beneficiareRow absent, the message ends in :id/beneficiareRow and
    // the remaining eighteen views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
