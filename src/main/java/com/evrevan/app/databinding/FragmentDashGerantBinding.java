/*
 * Gives typed access to the views of the fragment_dash_gerant layout: a ScrollView root plus 24
 * required children held in final public fields. Callers either inflate the layout through one of
 * the two inflate methods or hand an already inflated view to bind, and both paths end in bind.
 * bind resolves every id under the root and calls the private constructor only when all are found,
 * so a built object never holds a null view. A layout lacking any listed id makes bind throw
 * instead of returning.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

/**
 * Instances do not change once built: every field is final and set only in the private
 * constructor, which bind alone calls.
 */
public final class FragmentDashGerantBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the view it is given; getRoot returns this exact
   * object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under R.id.card_count_current_bor_text. Field names are camel case while some ids use
   * underscores, so search the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final TextView cardCountCurrentBorText;

  @NonNull
  public final TextView cardCountTodayFacturesCard;

  @NonNull
  public final TextView cardSumCurrentBorText;

  @NonNull
  public final TextView cardSumTodayFacturesCard;

  @NonNull
  public final CardView consommationMedicamentCard;

  @NonNull
  public final CardView cronicCard;

  @NonNull
  public final CardView dashBeneficiareCard;

  @NonNull
  public final CardView dashBorCard;

  @NonNull
  public final CardView dashFactursCard;

  @NonNull
  public final CardView dashLaboCard;

  /**
   * Found under R.id.dash_note, not an id spelled like the field.
   */
  @NonNull
  public final TextView dashNote;

  @NonNull
  public final CardView dashScanCard;

  /**
   * Found under R.id.image_view; imageView3 below uses R.id.imageView3, so the two ids follow
   * different spellings.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayoutNote;

  @NonNull
  public final CardView nomenclaturesMedicamentsCard;

  @NonNull
  public final TextView officineAdressText;

  @NonNull
  public final TextView officineNameText;

  @NonNull
  public final CardView offlineCardView;

  @NonNull
  public final ProgressBar progressBarDashboard;

  @NonNull
  public final CardView psychoCard;

  @NonNull
  public final CardView suiviBorCard;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final Button voirLeTutorialButton;

  /**
   * Parameter order must match the argument order in bind's constructor call. With many TextView
   * and CardView parameters in a row, a swapped pair still compiles and wires the wrong view to a
   * field.
   */
  private FragmentDashGerantBinding(@NonNull ScrollView rootView,
      @NonNull TextView cardCountCurrentBorText, @NonNull TextView cardCountTodayFacturesCard,
      @NonNull TextView cardSumCurrentBorText, @NonNull TextView cardSumTodayFacturesCard,
      @NonNull CardView consommationMedicamentCard, @NonNull CardView cronicCard,
      @NonNull CardView dashBeneficiareCard, @NonNull CardView dashBorCard,
      @NonNull CardView dashFactursCard, @NonNull CardView dashLaboCard, @NonNull TextView dashNote,
      @NonNull CardView dashScanCard, @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayoutNote, @NonNull CardView nomenclaturesMedicamentsCard,
      @NonNull TextView officineAdressText, @NonNull TextView officineNameText,
      @NonNull CardView offlineCardView, @NonNull ProgressBar progressBarDashboard,
      @NonNull CardView psychoCard, @NonNull CardView suiviBorCard, @NonNull TextView textView29,
      @NonNull Button voirLeTutorialButton) {
    this.rootView = rootView;
    this.cardCountCurrentBorText = cardCountCurrentBorText;
    this.cardCountTodayFacturesCard = cardCountTodayFacturesCard;
    this.cardSumCurrentBorText = cardSumCurrentBorText;
    this.cardSumTodayFacturesCard = cardSumTodayFacturesCard;
    this.consommationMedicamentCard = consommationMedicamentCard;
    this.cronicCard = cronicCard;
    this.dashBeneficiareCard = dashBeneficiareCard;
    this.dashBorCard = dashBorCard;
    this.dashFactursCard = dashFactursCard;
    this.dashLaboCard = dashLaboCard;
    this.dashNote = dashNote;
    this.dashScanCard = dashScanCard;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.linearLayoutNote = linearLayoutNote;
    this.nomenclaturesMedicamentsCard = nomenclaturesMedicamentsCard;
    this.officineAdressText = officineAdressText;
    this.officineNameText = officineNameText;
    this.offlineCardView = offlineCardView;
    this.progressBarDashboard = progressBarDashboard;
    this.psychoCard = psychoCard;
    this.suiviBorCard = suiviBorCard;
    this.textView29 = textView29;
    this.voirLeTutorialButton = voirLeTutorialButton;
  }

  /**
   * Satisfies ViewBinding with a covariant ScrollView return, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false), so the view comes back detached.
   */
  @NonNull
  public static FragmentDashGerantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate LayoutParams from, so the root's
    // layout_ attributes in XML are not turned into LayoutParams until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashGerantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root rather than the
    // parent; a non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_dash_gerant, parent, false);
    // Attaching is done by hand after inflation. attachToParent true requires a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths run the same lookups, so a layout lacking a required id fails here even
    // after the root has been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required id with ViewBindings.findChildViewById, which searches under rootView,
   * in the fixed order below; on success the result wraps rootView itself. rootView must be a
   * ScrollView whose subtree contains every id.
   */
  @NonNull
  public static FragmentDashGerantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup. Example: if card_count_current_bor_text is found but
      // cardCountTodayFacturesCard is not, the break at that check leaves id equal to
      // R.id.cardCountTodayFacturesCard and none of the later lookups run.
      id = R.id.card_count_current_bor_text;
      TextView cardCountCurrentBorText = ViewBindings.findChildViewById(rootView, id);
      if (cardCountCurrentBorText == null) {
        break missingId;
      }

      id = R.id.cardCountTodayFacturesCard;
      TextView cardCountTodayFacturesCard = ViewBindings.findChildViewById(rootView, id);
      if (cardCountTodayFacturesCard == null) {
        break missingId;
      }

      id = R.id.card_sum_current_bor_text;
      TextView cardSumCurrentBorText = ViewBindings.findChildViewById(rootView, id);
      if (cardSumCurrentBorText == null) {
        break missingId;
      }

      id = R.id.cardSumTodayFacturesCard;
      TextView cardSumTodayFacturesCard = ViewBindings.findChildViewById(rootView, id);
      if (cardSumTodayFacturesCard == null) {
        break missingId;
      }

      id = R.id.consommationMedicamentCard;
      // findChildViewById is generic, so the cast to CardView happens at this assignment; a view
      // of another class under this id throws ClassCastException here instead of reaching the
      // missing-view error.
      CardView consommationMedicamentCard = ViewBindings.findChildViewById(rootView, id);
      if (consommationMedicamentCard == null) {
        break missingId;
      }

      id = R.id.cronicCard;
      CardView cronicCard = ViewBindings.findChildViewById(rootView, id);
      if (cronicCard == null) {
        break missingId;
      }

      id = R.id.dashBeneficiareCard;
      CardView dashBeneficiareCard = ViewBindings.findChildViewById(rootView, id);
      if (dashBeneficiareCard == null) {
        break missingId;
      }

      id = R.id.dashBorCard;
      CardView dashBorCard = ViewBindings.findChildViewById(rootView, id);
      if (dashBorCard == null) {
        break missingId;
      }

      id = R.id.dashFactursCard;
      CardView dashFactursCard = ViewBindings.findChildViewById(rootView, id);
      if (dashFactursCard == null) {
        break missingId;
      }

      id = R.id.dashLaboCard;
      CardView dashLaboCard = ViewBindings.findChildViewById(rootView, id);
      if (dashLaboCard == null) {
        break missingId;
      }

      id = R.id.dash_note;
      TextView dashNote = ViewBindings.findChildViewById(rootView, id);
      if (dashNote == null) {
        break missingId;
      }

      id = R.id.dashScanCard;
      CardView dashScanCard = ViewBindings.findChildViewById(rootView, id);
      if (dashScanCard == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutNote;
      LinearLayout linearLayoutNote = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNote == null) {
        break missingId;
      }

      id = R.id.nomenclaturesMedicamentsCard;
      CardView nomenclaturesMedicamentsCard = ViewBindings.findChildViewById(rootView, id);
      if (nomenclaturesMedicamentsCard == null) {
        break missingId;
      }

      id = R.id.officineAdressText;
      TextView officineAdressText = ViewBindings.findChildViewById(rootView, id);
      if (officineAdressText == null) {
        break missingId;
      }

      id = R.id.officineNameText;
      TextView officineNameText = ViewBindings.findChildViewById(rootView, id);
      if (officineNameText == null) {
        break missingId;
      }

      id = R.id.offlineCardView;
      CardView offlineCardView = ViewBindings.findChildViewById(rootView, id);
      if (offlineCardView == null) {
        break missingId;
      }

      id = R.id.progressBarDashboard;
      ProgressBar progressBarDashboard = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDashboard == null) {
        break missingId;
      }

      id = R.id.psychoCard;
      CardView psychoCard = ViewBindings.findChildViewById(rootView, id);
      if (psychoCard == null) {
        break missingId;
      }

      id = R.id.suiviBorCard;
      CardView suiviBorCard = ViewBindings.findChildViewById(rootView, id);
      if (suiviBorCard == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.voirLeTutorialButton;
      Button voirLeTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (voirLeTutorialButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException, not the
      // missing-view error, if the layout root is not a ScrollView.
      return new FragmentDashGerantBinding((ScrollView) rootView, cardCountCurrentBorText,
          cardCountTodayFacturesCard, cardSumCurrentBorText, cardSumTodayFacturesCard,
          consommationMedicamentCard, cronicCard, dashBeneficiareCard, dashBorCard,
          dashFactursCard, dashLaboCard, dashNote, dashScanCard, imageView, imageView3,
          linearLayoutNote, nomenclaturesMedicamentsCard, officineAdressText, officineNameText,
          offlineCardView, progressBarDashboard, psychoCard, suiviBorCard, textView29,
          voirLeTutorialButton);
    }
    // Reached only through a break. The message gives the full resource name, for example
    // "com.evrevan.app:id/dash_note", rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers of bind and
    // inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
