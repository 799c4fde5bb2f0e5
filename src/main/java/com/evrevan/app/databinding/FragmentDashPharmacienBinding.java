/*
 * Gives typed access to the views of the fragment_dash_pharmacien layout: a ScrollView root and 30
 * required children, among them MaterialButton and MaterialCardView instances, held in final
 * public fields. The two inflate methods produce the view and pass it to bind; bind can also be
 * called directly on a view inflated elsewhere. bind looks up each id under the root and builds
 * the object only when every lookup succeeds, otherwise it throws naming the first absent id.
 * Nothing in the object changes after construction.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The private constructor leaves bind as the only way to obtain an instance, and each field holds
 * the one view found for its id.
 */
public final class FragmentDashPharmacienBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView before storing it here, so getRoot can return it without
   * a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind assigns the lookup result for R.id.buyFullVersion to this Button type, so the layout view
   * under that id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button buyFullVersion;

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

  /**
   * Found under R.id.contact_us_btn and declared as MaterialButton, so a plain Button under that
   * id makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton contactUsBtn;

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

  @NonNull
  public final TextView dashNote;

  @NonNull
  public final CardView dashScanCard;

  @NonNull
  public final CardView gestionComptesCard;

  @NonNull
  public final MaterialButton howToPayBtn;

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

  /**
   * Found under R.id.purchase_reminder_card and declared as MaterialCardView, unlike the other
   * cards here, which are CardView. MaterialCardView extends CardView, so it would also satisfy a
   * CardView field, but this field accepts only the Material type.
   */
  @NonNull
  public final MaterialCardView purchaseReminderCard;

  @NonNull
  public final CardView statisticsCard;

  @NonNull
  public final CardView suiviBorCard;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final Button voirLeTutorialButton;

  /**
   * Argument order must follow the call at the end of bind. With many TextView and CardView
   * parameters in a row, a swapped pair compiles and binds the wrong view.
   */
  private FragmentDashPharmacienBinding(@NonNull ScrollView rootView,
      @NonNull Button buyFullVersion, @NonNull TextView cardCountCurrentBorText,
      @NonNull TextView cardCountTodayFacturesCard, @NonNull TextView cardSumCurrentBorText,
      @NonNull TextView cardSumTodayFacturesCard, @NonNull CardView consommationMedicamentCard,
      @NonNull MaterialButton contactUsBtn, @NonNull CardView cronicCard,
      @NonNull CardView dashBeneficiareCard, @NonNull CardView dashBorCard,
      @NonNull CardView dashFactursCard, @NonNull CardView dashLaboCard,
      @NonNull TextView dashNote, @NonNull CardView dashScanCard,
      @NonNull CardView gestionComptesCard, @NonNull MaterialButton howToPayBtn,
      @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayoutNote, @NonNull CardView nomenclaturesMedicamentsCard,
      @NonNull TextView officineAdressText, @NonNull TextView officineNameText,
      @NonNull CardView offlineCardView, @NonNull ProgressBar progressBarDashboard,
      @NonNull CardView psychoCard, @NonNull MaterialCardView purchaseReminderCard,
      @NonNull CardView statisticsCard, @NonNull CardView suiviBorCard,
      @NonNull TextView textView29, @NonNull Button voirLeTutorialButton) {
    this.rootView = rootView;
    this.buyFullVersion = buyFullVersion;
    this.cardCountCurrentBorText = cardCountCurrentBorText;
    this.cardCountTodayFacturesCard = cardCountTodayFacturesCard;
    this.cardSumCurrentBorText = cardSumCurrentBorText;
    this.cardSumTodayFacturesCard = cardSumTodayFacturesCard;
    this.consommationMedicamentCard = consommationMedicamentCard;
    this.contactUsBtn = contactUsBtn;
    this.cronicCard = cronicCard;
    this.dashBeneficiareCard = dashBeneficiareCard;
    this.dashBorCard = dashBorCard;
    this.dashFactursCard = dashFactursCard;
    this.dashLaboCard = dashLaboCard;
    this.dashNote = dashNote;
    this.dashScanCard = dashScanCard;
    this.gestionComptesCard = gestionComptesCard;
    this.howToPayBtn = howToPayBtn;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.linearLayoutNote = linearLayoutNote;
    this.nomenclaturesMedicamentsCard = nomenclaturesMedicamentsCard;
    this.officineAdressText = officineAdressText;
    this.officineNameText = officineNameText;
    this.offlineCardView = offlineCardView;
    this.progressBarDashboard = progressBarDashboard;
    this.psychoCard = psychoCard;
    this.purchaseReminderCard = purchaseReminderCard;
    this.statisticsCard = statisticsCard;
    this.suiviBorCard = suiviBorCard;
    this.textView29 = textView29;
    this.voirLeTutorialButton = voirLeTutorialButton;
  }

  /**
   * Returns the root given to bind; through inflate this is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static FragmentDashPharmacienBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into LayoutParams, so whatever
    // adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashPharmacienBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root; a
    // non-null parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_dash_pharmacien, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException. The root
    // is added only after inflation succeeded.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the root in either case; attaching first does not skip the required-view checks.
    return bind(root);
  }

  /**
   * Looks up every required id under rootView with ViewBindings.findChildViewById in the order
   * below and returns a binding only if all are present. The order decides which id is reported
   * when several are missing.
   */
  @NonNull
  public static FragmentDashPharmacienBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets a break carry the failed id out of the block. Example:
      // a layout with buyFullVersion but no card_count_current_bor_text breaks at the second check
      // with id equal to R.id.card_count_current_bor_text, and the remaining lookups are skipped.
      id = R.id.buyFullVersion;
      Button buyFullVersion = ViewBindings.findChildViewById(rootView, id);
      if (buyFullVersion == null) {
        break missingId;
      }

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
      CardView consommationMedicamentCard = ViewBindings.findChildViewById(rootView, id);
      if (consommationMedicamentCard == null) {
        break missingId;
      }

      id = R.id.contact_us_btn;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment; a
      // view of another class under this id throws ClassCastException here instead of reaching the
      // missing-view error.
      MaterialButton contactUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactUsBtn == null) {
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

      id = R.id.gestionComptesCard;
      CardView gestionComptesCard = ViewBindings.findChildViewById(rootView, id);
      if (gestionComptesCard == null) {
        break missingId;
      }

      // The id uses underscores while the field is howToPayBtn; search the layout by the id.
      id = R.id.how_to_pay_btn;
      MaterialButton howToPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToPayBtn == null) {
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

      id = R.id.purchase_reminder_card;
      // As with the buttons, the cast to MaterialCardView happens at this assignment, so a plain
      // CardView under purchase_reminder_card fails with ClassCastException.
      MaterialCardView purchaseReminderCard = ViewBindings.findChildViewById(rootView, id);
      if (purchaseReminderCard == null) {
        break missingId;
      }

      id = R.id.statisticsCard;
      CardView statisticsCard = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCard == null) {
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

      // Only reached after all lookups returned non-null. The ScrollView cast throws
      // ClassCastException if the layout root is another type.
      return new FragmentDashPharmacienBinding((ScrollView) rootView, buyFullVersion,
          cardCountCurrentBorText, cardCountTodayFacturesCard, cardSumCurrentBorText,
          cardSumTodayFacturesCard, consommationMedicamentCard, contactUsBtn, cronicCard,
          dashBeneficiareCard, dashBorCard, dashFactursCard, dashLaboCard, dashNote, dashScanCard,
          gestionComptesCard, howToPayBtn, imageView, imageView3, linearLayoutNote,
          nomenclaturesMedicamentsCard, officineAdressText, officineNameText, offlineCardView,
          progressBarDashboard, psychoCard, purchaseReminderCard, statisticsCard, suiviBorCard,
          textView29, voirLeTutorialButton);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into a name such as
    // "com.evrevan.app:id/statisticsCard" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException with the resolved name, so bind never returns a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
