/*
 * Binds the views of the fragment_dash_vendeur layout to typed fields so callers reach them
 * without their own id lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds twenty child views by id in a fixed order and builds the object only when every
 * one is present. A missing child stops bind with a NullPointerException naming the first absent
 * id. The root must be a ScrollView, because bind casts it to one.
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

public final class FragmentDashVendeurBinding implements ViewBinding {
  /**
   * Kept as the ScrollView that bind casts the root to, so getRoot can return it with that type
   * and no further cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below holds a view found under the root in bind. The constructor is private,
   * and bind calls it only after every lookup returned non-null, so none of these fields is null
   * on any instance.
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
  public final CardView cronicCard;

  @NonNull
  public final CardView dashBeneficiareCard;

  @NonNull
  public final CardView dashBorCard;

  @NonNull
  public final CardView dashFactursCard;

  @NonNull
  public final TextView dashNote;

  @NonNull
  public final CardView dashScanCard;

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
  public final TextView textView29;

  @NonNull
  public final Button voirLeTutorialButton;

  /**
   * Only stores the references; all checks happen in bind before this runs.
   */
  private FragmentDashVendeurBinding(@NonNull ScrollView rootView,
      @NonNull TextView cardCountCurrentBorText, @NonNull TextView cardCountTodayFacturesCard,
      @NonNull TextView cardSumCurrentBorText, @NonNull TextView cardSumTodayFacturesCard,
      @NonNull CardView cronicCard, @NonNull CardView dashBeneficiareCard,
      @NonNull CardView dashBorCard, @NonNull CardView dashFactursCard, @NonNull TextView dashNote,
      @NonNull CardView dashScanCard, @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayoutNote, @NonNull CardView nomenclaturesMedicamentsCard,
      @NonNull TextView officineAdressText, @NonNull TextView officineNameText,
      @NonNull CardView offlineCardView, @NonNull ProgressBar progressBarDashboard,
      @NonNull TextView textView29, @NonNull Button voirLeTutorialButton) {
    this.rootView = rootView;
    this.cardCountCurrentBorText = cardCountCurrentBorText;
    this.cardCountTodayFacturesCard = cardCountTodayFacturesCard;
    this.cardSumCurrentBorText = cardSumCurrentBorText;
    this.cardSumTodayFacturesCard = cardSumTodayFacturesCard;
    this.cronicCard = cronicCard;
    this.dashBeneficiareCard = dashBeneficiareCard;
    this.dashBorCard = dashBorCard;
    this.dashFactursCard = dashFactursCard;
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
    this.textView29 = textView29;
    this.voirLeTutorialButton = voirLeTutorialButton;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, and returns the same root
   * on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither attached nor given layout params from a parent,
   * so the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static FragmentDashVendeurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentDashVendeurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachToRoot true it would return the
    // parent instead of the layout root. A non-null parent still lets it build layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_dash_vendeur, parent, false);
    // With attachToParent true and a null parent, this addView call throws a NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twenty children in a fixed order with ViewBindings.findChildViewById, which
   * searches below rootView and never matches rootView itself. The first null result breaks out of
   * the labelled block with id still holding that view's id. If every lookup succeeds the method
   * returns from inside the block, so the code after it runs only on failure.
   */
  @NonNull
  public static FragmentDashVendeurBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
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

      // Reached only when all twenty lookups succeeded; a root of any type other than ScrollView
      // still fails here with a ClassCastException.
      return new FragmentDashVendeurBinding((ScrollView) rootView, cardCountCurrentBorText,
          cardCountTodayFacturesCard, cardSumCurrentBorText, cardSumTodayFacturesCard, cronicCard,
          dashBeneficiareCard, dashBorCard, dashFactursCard, dashNote, dashScanCard, imageView,
          imageView3, linearLayoutNote, nomenclaturesMedicamentsCard, officineAdressText,
          officineNameText, offlineCardView, progressBarDashboard, textView29, voirLeTutorialButton
          );
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so if
    // dash_note were the first missing view the message would end in :id/dash_note. Views after it
    // in the order are never checked, so only one missing id is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown rather than returned as null, so callers never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
