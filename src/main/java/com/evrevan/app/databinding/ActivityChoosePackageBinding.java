/*
 * Binds the activity_choose_package layout, whose root is a ScrollView, to thirty-nine child views
 * kept in public final fields: twenty-six TextViews, six ImageButtons, three MaterialCardViews,
 * three LinearLayouts and one ImageView. inflate builds the tree, attaches it to a parent only on
 * request, and hands the root to bind. bind fetches every child by ID in field order, stops at the
 * first one absent, and only when all are present calls the private constructor. The plan fields
 * form three parallel sets of four, each one card and three text views.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityChoosePackageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView adressText;

  /**
   * One of six ImageButton fields, with emailAction, messengerAction, telegramAction, viberAction
   * and whatsappAction, whose names match those in ActivityAssistanceBinding; each binding holds
   * the instances from its own inflated tree.
   */
  @NonNull
  public final ImageButton callAction;

  @NonNull
  public final TextView ccpText;

  @NonNull
  public final TextView choosePlanNote;

  @NonNull
  public final TextView cpaText;

  @NonNull
  public final ImageButton emailAction;

  @NonNull
  public final TextView explanation1;

  @NonNull
  public final TextView explanation2;

  @NonNull
  public final TextView explanation3;

  @NonNull
  public final ImageView imageView7;

  /**
   * indexLabel1 to indexLabel3 and explanation1 to explanation3 are numbered like the three plan
   * sets, but nothing in this class links them to those sets.
   */
  @NonNull
  public final TextView indexLabel1;

  @NonNull
  public final TextView indexLabel2;

  @NonNull
  public final TextView indexLabel3;

  /**
   * The three LinearLayout fields give direct access to container views, so a caller can change a
   * whole group, such as its visibility, with one call.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageButton messengerAction;

  @NonNull
  public final TextView nomText;

  /**
   * plan1After, plan1Befor, plan1Button and plan1Duree hold the views with IDs plan1_after,
   * plan1_befor, plan1Button and plan1_duree; three of the IDs use underscores that the field
   * names drop.
   */
  @NonNull
  public final TextView plan1After;

  @NonNull
  public final TextView plan1Befor;

  /**
   * Typed as MaterialCardView, not Button, so only card and View methods are available on it; the
   * same holds for plan2Button and plan3Button.
   */
  @NonNull
  public final MaterialCardView plan1Button;

  @NonNull
  public final TextView plan1Duree;

  /**
   * Second plan set, matching the first one for one; here the field is spelled plan2Before and its
   * ID plan2_before.
   */
  @NonNull
  public final TextView plan2After;

  @NonNull
  public final TextView plan2Before;

  @NonNull
  public final MaterialCardView plan2Button;

  @NonNull
  public final TextView plan2Duree;

  /**
   * Third plan set, with the same four-view shape and ID pattern as the second.
   */
  @NonNull
  public final TextView plan3After;

  @NonNull
  public final TextView plan3Before;

  @NonNull
  public final MaterialCardView plan3Button;

  @NonNull
  public final TextView plan3Duree;

  @NonNull
  public final TextView ripText;

  @NonNull
  public final ImageButton telegramAction;

  /**
   * textView37 through textView90 keep their numbered IDs as field names, for example ID
   * textView50 maps to field textView50.
   */
  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final ImageButton viberAction;

  @NonNull
  public final ImageButton whatsappAction;

  /**
   * Takes the thirty-nine children in the same order bind finds them; parameter position is what
   * pairs each view with its field, so adding a view means editing the parameter list, the
   * assignments and the call in bind together.
   */
  private ActivityChoosePackageBinding(@NonNull ScrollView rootView, @NonNull TextView adressText,
      @NonNull ImageButton callAction, @NonNull TextView ccpText, @NonNull TextView choosePlanNote,
      @NonNull TextView cpaText, @NonNull ImageButton emailAction, @NonNull TextView explanation1,
      @NonNull TextView explanation2, @NonNull TextView explanation3, @NonNull ImageView imageView7,
      @NonNull TextView indexLabel1, @NonNull TextView indexLabel2, @NonNull TextView indexLabel3,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull ImageButton messengerAction,
      @NonNull TextView nomText, @NonNull TextView plan1After, @NonNull TextView plan1Befor,
      @NonNull MaterialCardView plan1Button, @NonNull TextView plan1Duree,
      @NonNull TextView plan2After, @NonNull TextView plan2Before,
      @NonNull MaterialCardView plan2Button, @NonNull TextView plan2Duree,
      @NonNull TextView plan3After, @NonNull TextView plan3Before,
      @NonNull MaterialCardView plan3Button, @NonNull TextView plan3Duree,
      @NonNull TextView ripText, @NonNull ImageButton telegramAction, @NonNull TextView textView37,
      @NonNull TextView textView50, @NonNull TextView textView53, @NonNull TextView textView57,
      @NonNull TextView textView90, @NonNull ImageButton viberAction,
      @NonNull ImageButton whatsappAction) {
    // Each field is final, so the set of views is fixed for the life of the binding, and holding
    // the binding keeps the whole view tree reachable.
    this.rootView = rootView;
    this.adressText = adressText;
    this.callAction = callAction;
    this.ccpText = ccpText;
    this.choosePlanNote = choosePlanNote;
    this.cpaText = cpaText;
    this.emailAction = emailAction;
    this.explanation1 = explanation1;
    this.explanation2 = explanation2;
    this.explanation3 = explanation3;
    this.imageView7 = imageView7;
    this.indexLabel1 = indexLabel1;
    this.indexLabel2 = indexLabel2;
    this.indexLabel3 = indexLabel3;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.messengerAction = messengerAction;
    this.nomText = nomText;
    this.plan1After = plan1After;
    this.plan1Befor = plan1Befor;
    this.plan1Button = plan1Button;
    this.plan1Duree = plan1Duree;
    this.plan2After = plan2After;
    this.plan2Before = plan2Before;
    this.plan2Button = plan2Button;
    this.plan2Duree = plan2Duree;
    this.plan3After = plan3After;
    this.plan3Before = plan3Before;
    this.plan3Button = plan3Button;
    this.plan3Duree = plan3Duree;
    this.ripText = ripText;
    this.telegramAction = telegramAction;
    this.textView37 = textView37;
    this.textView50 = textView50;
    this.textView53 = textView53;
    this.textView57 = textView57;
    this.textView90 = textView90;
    this.viberAction = viberAction;
    this.whatsappAction = whatsappAction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ScrollView return type, so callers can use
    // scroll methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityChoosePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout parameters from a parent and stays
    // detached, ready to be passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns this layout's root instead of parent;
    // bind relies on receiving that root.
    View root = inflater.inflate(R.layout.activity_choose_package, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, otherwise addView throws
      // a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its ID in id and exits the block on null, so after a break id
    // identifies the missing view. Lookups follow field order: if adressText and whatsappAction
    // were both absent, only adressText would be reported, because the first break skips the
    // remaining thirty-eight searches.
    missingId: {
      id = R.id.adressText;
      // A view with this ID but of a different type fails here with a ClassCastException instead
      // of giving null; the same holds for every lookup below.
      TextView adressText = ViewBindings.findChildViewById(rootView, id);
      if (adressText == null) {
        break missingId;
      }

      id = R.id.callAction;
      ImageButton callAction = ViewBindings.findChildViewById(rootView, id);
      if (callAction == null) {
        break missingId;
      }

      id = R.id.ccpText;
      TextView ccpText = ViewBindings.findChildViewById(rootView, id);
      if (ccpText == null) {
        break missingId;
      }

      id = R.id.choosePlanNote;
      TextView choosePlanNote = ViewBindings.findChildViewById(rootView, id);
      if (choosePlanNote == null) {
        break missingId;
      }

      id = R.id.cpaText;
      TextView cpaText = ViewBindings.findChildViewById(rootView, id);
      if (cpaText == null) {
        break missingId;
      }

      id = R.id.emailAction;
      ImageButton emailAction = ViewBindings.findChildViewById(rootView, id);
      if (emailAction == null) {
        break missingId;
      }

      id = R.id.explanation1;
      TextView explanation1 = ViewBindings.findChildViewById(rootView, id);
      if (explanation1 == null) {
        break missingId;
      }

      id = R.id.explanation2;
      TextView explanation2 = ViewBindings.findChildViewById(rootView, id);
      if (explanation2 == null) {
        break missingId;
      }

      id = R.id.explanation3;
      TextView explanation3 = ViewBindings.findChildViewById(rootView, id);
      if (explanation3 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.indexLabel1;
      TextView indexLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (indexLabel1 == null) {
        break missingId;
      }

      id = R.id.indexLabel2;
      TextView indexLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (indexLabel2 == null) {
        break missingId;
      }

      id = R.id.indexLabel3;
      TextView indexLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (indexLabel3 == null) {
        break missingId;
      }

      // The container IDs are linearLayout, linearLayout2 and linearLayout3, with no numeral on
      // the first, matching the field names exactly.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.messengerAction;
      ImageButton messengerAction = ViewBindings.findChildViewById(rootView, id);
      if (messengerAction == null) {
        break missingId;
      }

      id = R.id.nomText;
      TextView nomText = ViewBindings.findChildViewById(rootView, id);
      if (nomText == null) {
        break missingId;
      }

      id = R.id.plan1_after;
      TextView plan1After = ViewBindings.findChildViewById(rootView, id);
      if (plan1After == null) {
        break missingId;
      }

      id = R.id.plan1_befor;
      TextView plan1Befor = ViewBindings.findChildViewById(rootView, id);
      if (plan1Befor == null) {
        break missingId;
      }

      id = R.id.plan1Button;
      MaterialCardView plan1Button = ViewBindings.findChildViewById(rootView, id);
      if (plan1Button == null) {
        break missingId;
      }

      id = R.id.plan1_duree;
      TextView plan1Duree = ViewBindings.findChildViewById(rootView, id);
      if (plan1Duree == null) {
        break missingId;
      }

      id = R.id.plan2_after;
      TextView plan2After = ViewBindings.findChildViewById(rootView, id);
      if (plan2After == null) {
        break missingId;
      }

      id = R.id.plan2_before;
      TextView plan2Before = ViewBindings.findChildViewById(rootView, id);
      if (plan2Before == null) {
        break missingId;
      }

      id = R.id.plan2Button;
      MaterialCardView plan2Button = ViewBindings.findChildViewById(rootView, id);
      if (plan2Button == null) {
        break missingId;
      }

      id = R.id.plan2_duree;
      TextView plan2Duree = ViewBindings.findChildViewById(rootView, id);
      if (plan2Duree == null) {
        break missingId;
      }

      id = R.id.plan3_after;
      TextView plan3After = ViewBindings.findChildViewById(rootView, id);
      if (plan3After == null) {
        break missingId;
      }

      id = R.id.plan3_before;
      TextView plan3Before = ViewBindings.findChildViewById(rootView, id);
      if (plan3Before == null) {
        break missingId;
      }

      id = R.id.plan3Button;
      MaterialCardView plan3Button = ViewBindings.findChildViewById(rootView, id);
      if (plan3Button == null) {
        break missingId;
      }

      id = R.id.plan3_duree;
      TextView plan3Duree = ViewBindings.findChildViewById(rootView, id);
      if (plan3Duree == null) {
        break missingId;
      }

      id = R.id.ripText;
      TextView ripText = ViewBindings.findChildViewById(rootView, id);
      if (ripText == null) {
        break missingId;
      }

      id = R.id.telegramAction;
      ImageButton telegramAction = ViewBindings.findChildViewById(rootView, id);
      if (telegramAction == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.viberAction;
      ImageButton viberAction = ViewBindings.findChildViewById(rootView, id);
      if (viberAction == null) {
        break missingId;
      }

      // Last lookup; passing this check means no break occurred, so every local handed to the
      // constructor is non-null.
      id = R.id.whatsappAction;
      ImageButton whatsappAction = ViewBindings.findChildViewById(rootView, id);
      if (whatsappAction == null) {
        break missingId;
      }

      // Reached only after all thirty-nine lookups succeed; the ScrollView cast can still throw a
      // ClassCastException if the root is another type.
      return new ActivityChoosePackageBinding((ScrollView) rootView, adressText, callAction, ccpText,
          choosePlanNote, cpaText, emailAction, explanation1, explanation2, explanation3, imageView7,
          indexLabel1, indexLabel2, indexLabel3, linearLayout, linearLayout2, linearLayout3,
          messengerAction, nomText, plan1After, plan1Befor, plan1Button, plan1Duree, plan2After,
          plan2Before, plan2Button, plan2Duree, plan3After, plan3Before, plan3Button, plan3Duree,
          ripText, telegramAction, textView37, textView50, textView53, textView57, textView90,
          viberAction, whatsappAction);
    }
    // Produces a message such as "Missing required view with ID: com.evrevan.app:id/plan1_befor".
    // A NullPointerException is thrown, rather than a null binding returned, so every field stays
    // non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
