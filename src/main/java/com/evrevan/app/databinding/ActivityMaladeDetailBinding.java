/*
 * Binds the views of the activity_malade_detail layout to typed final fields, so callers can reach
 * each one without their own findViewById lookups. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * root inflated elsewhere. bind looks up every required id under that root in a fixed order. It
 * stops at the first id it cannot find and throws with that id's resource name. Only when every
 * view is found does it build the binding through the private constructor, which sets each field
 * once; after that the fields are only read.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

/**
 * An instance exists only after bind has found every required view, so none of the public fields
 * below is null once a caller holds the binding.
 */
public final class ActivityMaladeDetailBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot. bind casts the root it is given
   * to ScrollView, so a layout whose top element has another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Comes first because fields and lookups are ordered by name, and the capital N sorts before
   * every lowercase-led name.
   */
  @NonNull
  public final TextView NAssureText;

  @NonNull
  public final Button appelButton;

  /**
   * A ConstraintLayout Group, so setting its visibility also sets the visibility of every view the
   * layout lists as referenced by it; one call can show or hide that whole set.
   */
  @NonNull
  public final Group assureGroup;

  @NonNull
  public final TextView countFacturesText;

  @NonNull
  public final TextView datePrevueProchainFacture;

  @NonNull
  public final TextView dateSoinProchainFacture;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dureeDeTraitmenProchainFactureText;

  /**
   * editButton, editButton2 and editButton3 are ImageView, not Button. Click listeners still
   * attach through View's setOnClickListener, which works on any view.
   */
  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView editButton2;

  @NonNull
  public final ImageView editButton3;

  @NonNull
  public final ImageButton favoriteIcon;

  /**
   * Another Group, and the same visibility rule as assureGroup applies to the views it references.
   */
  @NonNull
  public final Group finDroitGroup;

  @NonNull
  public final TextView finDroitText;

  @NonNull
  public final TextView fullnameText;

  @NonNull
  public final Button histoirButton;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView nFactureProchainFactureText;

  @NonNull
  public final TextView nomAssureText;

  /**
   * A Group as well; hiding it hides the views the layout ties to it, and it does not touch
   * noteText unless the layout lists that view.
   */
  @NonNull
  public final Group noteGroup;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneText2;

  @NonNull
  public final CardView prochainFactureCard;

  @NonNull
  public final TextView rangAdText;

  @NonNull
  public final Button smsButton;

  @NonNull
  public final TextView sumFacturesText;

  /**
   * The textView fields, from textView18 through textView94, are plain TextView references, looked
   * up and checked like the named ones; the binding attaches no meaning to their numbers.
   */
  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView94;

  /**
   * The three ProgressBar fields are required like every other field: the layout must contain all
   * of them or bind throws.
   */
  @NonNull
  public final ProgressBar waitingForNoteProgressBar;

  @NonNull
  public final ProgressBar waitingForPhoneNumberProgressBar;

  @NonNull
  public final ProgressBar waitingForPhoneNumberProgressBar2;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor just stores each argument in the field of the same name and does no checks of
   * its own.
   */
  private ActivityMaladeDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView NAssureText, @NonNull Button appelButton, @NonNull Group assureGroup,
      @NonNull TextView countFacturesText, @NonNull TextView datePrevueProchainFacture,
      @NonNull TextView dateSoinProchainFacture, @NonNull View divider,
      @NonNull TextView dureeDeTraitmenProchainFactureText, @NonNull ImageView editButton,
      @NonNull ImageView editButton2, @NonNull ImageView editButton3,
      @NonNull ImageButton favoriteIcon, @NonNull Group finDroitGroup,
      @NonNull TextView finDroitText, @NonNull TextView fullnameText, @NonNull Button histoirButton,
      @NonNull ImageView imageView4, @NonNull ImageView imageView6,
      @NonNull TextView nFactureProchainFactureText, @NonNull TextView nomAssureText,
      @NonNull Group noteGroup, @NonNull TextView noteText, @NonNull TextView phoneText,
      @NonNull TextView phoneText2, @NonNull CardView prochainFactureCard,
      @NonNull TextView rangAdText, @NonNull Button smsButton, @NonNull TextView sumFacturesText,
      @NonNull TextView textView18, @NonNull TextView textView27, @NonNull TextView textView32,
      @NonNull TextView textView48, @NonNull TextView textView54, @NonNull TextView textView56,
      @NonNull TextView textView63, @NonNull TextView textView71, @NonNull TextView textView74,
      @NonNull TextView textView78, @NonNull TextView textView81, @NonNull TextView textView91,
      @NonNull TextView textView92, @NonNull TextView textView94,
      @NonNull ProgressBar waitingForNoteProgressBar,
      @NonNull ProgressBar waitingForPhoneNumberProgressBar,
      @NonNull ProgressBar waitingForPhoneNumberProgressBar2) {
    this.rootView = rootView;
    this.NAssureText = NAssureText;
    this.appelButton = appelButton;
    this.assureGroup = assureGroup;
    this.countFacturesText = countFacturesText;
    this.datePrevueProchainFacture = datePrevueProchainFacture;
    this.dateSoinProchainFacture = dateSoinProchainFacture;
    this.divider = divider;
    this.dureeDeTraitmenProchainFactureText = dureeDeTraitmenProchainFactureText;
    this.editButton = editButton;
    this.editButton2 = editButton2;
    this.editButton3 = editButton3;
    this.favoriteIcon = favoriteIcon;
    this.finDroitGroup = finDroitGroup;
    this.finDroitText = finDroitText;
    this.fullnameText = fullnameText;
    this.histoirButton = histoirButton;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.nFactureProchainFactureText = nFactureProchainFactureText;
    this.nomAssureText = nomAssureText;
    this.noteGroup = noteGroup;
    this.noteText = noteText;
    this.phoneText = phoneText;
    this.phoneText2 = phoneText2;
    this.prochainFactureCard = prochainFactureCard;
    this.rangAdText = rangAdText;
    this.smsButton = smsButton;
    this.sumFacturesText = sumFacturesText;
    this.textView18 = textView18;
    this.textView27 = textView27;
    this.textView32 = textView32;
    this.textView48 = textView48;
    this.textView54 = textView54;
    this.textView56 = textView56;
    this.textView63 = textView63;
    this.textView71 = textView71;
    this.textView74 = textView74;
    this.textView78 = textView78;
    this.textView81 = textView81;
    this.textView91 = textView91;
    this.textView92 = textView92;
    this.textView94 = textView94;
    this.waitingForNoteProgressBar = waitingForNoteProgressBar;
    this.waitingForPhoneNumberProgressBar = waitingForPhoneNumberProgressBar;
    this.waitingForPhoneNumberProgressBar2 = waitingForPhoneNumberProgressBar2;
  }

  /**
   * Returns the same root object passed to bind, typed as ScrollView through a covariant override
   * of the ViewBinding method; every field was looked up beneath it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so any layout parameters the layout's root element declares
   * are not applied; the caller must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static ActivityMaladeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false even when attaching is requested, so the parent only
   * supplies LayoutParams for the root. The root is then added by addView when asked, and bind
   * runs in both cases.
   */
  @NonNull
  public static ActivityMaladeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_malade_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated layout goes through the same
    // required-view check as a root handed straight to bind.
    return bind(root);
  }

  /**
   * Checks the required ids in the same name-sorted order as the fields, and reports only the
   * first missing one. For example, if both noteText and smsButton are absent, the noteText lookup
   * comes first, the block breaks there, and the exception names noteText's id while smsButton is
   * never checked.
   */
  @NonNull
  public static ActivityMaladeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The last statement in the block is a return, so control reaches the code after the block
    // only through one of the breaks.
    missingId: {
      // Each lookup assigns id before searching, so that after a break the exception code reads
      // the id that failed; any new lookup must keep that pairing.
      id = R.id.NAssureText;
      // findChildViewById returns null instead of throwing when nothing under rootView has the id.
      // A view that has the id but a different class fails at this assignment with
      // ClassCastException, not with the missing-view message.
      TextView NAssureText = ViewBindings.findChildViewById(rootView, id);
      if (NAssureText == null) {
        break missingId;
      }

      id = R.id.appelButton;
      Button appelButton = ViewBindings.findChildViewById(rootView, id);
      if (appelButton == null) {
        break missingId;
      }

      id = R.id.assureGroup;
      // Group is a View subclass and is found by id like any other child, even though it draws
      // nothing itself.
      Group assureGroup = ViewBindings.findChildViewById(rootView, id);
      if (assureGroup == null) {
        break missingId;
      }

      id = R.id.countFacturesText;
      TextView countFacturesText = ViewBindings.findChildViewById(rootView, id);
      if (countFacturesText == null) {
        break missingId;
      }

      id = R.id.date_prevue_prochain_facture;
      TextView datePrevueProchainFacture = ViewBindings.findChildViewById(rootView, id);
      if (datePrevueProchainFacture == null) {
        break missingId;
      }

      id = R.id.date_soin_prochain_facture;
      TextView dateSoinProchainFacture = ViewBindings.findChildViewById(rootView, id);
      if (dateSoinProchainFacture == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duree_de_traitmen_prochain_facture_text;
      TextView dureeDeTraitmenProchainFactureText = ViewBindings.findChildViewById(rootView, id);
      if (dureeDeTraitmenProchainFactureText == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editButton2;
      ImageView editButton2 = ViewBindings.findChildViewById(rootView, id);
      if (editButton2 == null) {
        break missingId;
      }

      id = R.id.editButton3;
      ImageView editButton3 = ViewBindings.findChildViewById(rootView, id);
      if (editButton3 == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.finDroitGroup;
      Group finDroitGroup = ViewBindings.findChildViewById(rootView, id);
      if (finDroitGroup == null) {
        break missingId;
      }

      id = R.id.finDroitText;
      TextView finDroitText = ViewBindings.findChildViewById(rootView, id);
      if (finDroitText == null) {
        break missingId;
      }

      id = R.id.fullnameText;
      TextView fullnameText = ViewBindings.findChildViewById(rootView, id);
      if (fullnameText == null) {
        break missingId;
      }

      id = R.id.histoirButton;
      Button histoirButton = ViewBindings.findChildViewById(rootView, id);
      if (histoirButton == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.n_facture_prochain_facture_text;
      TextView nFactureProchainFactureText = ViewBindings.findChildViewById(rootView, id);
      if (nFactureProchainFactureText == null) {
        break missingId;
      }

      id = R.id.nomAssureText;
      TextView nomAssureText = ViewBindings.findChildViewById(rootView, id);
      if (nomAssureText == null) {
        break missingId;
      }

      id = R.id.noteGroup;
      Group noteGroup = ViewBindings.findChildViewById(rootView, id);
      if (noteGroup == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phoneText2;
      TextView phoneText2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneText2 == null) {
        break missingId;
      }

      id = R.id.prochain_facture_card;
      CardView prochainFactureCard = ViewBindings.findChildViewById(rootView, id);
      if (prochainFactureCard == null) {
        break missingId;
      }

      id = R.id.rangAdText;
      TextView rangAdText = ViewBindings.findChildViewById(rootView, id);
      if (rangAdText == null) {
        break missingId;
      }

      id = R.id.smsButton;
      Button smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      id = R.id.sumFacturesText;
      TextView sumFacturesText = ViewBindings.findChildViewById(rootView, id);
      if (sumFacturesText == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = ViewBindings.findChildViewById(rootView, id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textView92;
      TextView textView92 = ViewBindings.findChildViewById(rootView, id);
      if (textView92 == null) {
        break missingId;
      }

      id = R.id.textView94;
      TextView textView94 = ViewBindings.findChildViewById(rootView, id);
      if (textView94 == null) {
        break missingId;
      }

      id = R.id.waitingForNoteProgressBar;
      ProgressBar waitingForNoteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitingForNoteProgressBar == null) {
        break missingId;
      }

      id = R.id.waitingForPhoneNumberProgressBar;
      ProgressBar waitingForPhoneNumberProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitingForPhoneNumberProgressBar == null) {
        break missingId;
      }

      id = R.id.waitingForPhoneNumberProgressBar2;
      ProgressBar waitingForPhoneNumberProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (waitingForPhoneNumberProgressBar2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast can still throw
      // ClassCastException if the root is not a ScrollView, even though all the children were
      // found.
      return new ActivityMaladeDetailBinding((ScrollView) rootView, NAssureText, appelButton,
          assureGroup, countFacturesText, datePrevueProchainFacture, dateSoinProchainFacture,
          divider, dureeDeTraitmenProchainFactureText, editButton, editButton2, editButton3,
          favoriteIcon, finDroitGroup, finDroitText, fullnameText, histoirButton, imageView4,
          imageView6, nFactureProchainFactureText, nomAssureText, noteGroup, noteText, phoneText,
          phoneText2, prochainFactureCard, rangAdText, smsButton, sumFacturesText, textView18,
          textView27, textView32, textView48, textView54, textView56, textView63, textView71,
          textView74, textView78, textView81, textView91, textView92, textView94,
          waitingForNoteProgressBar, waitingForPhoneNumberProgressBar,
          waitingForPhoneNumberProgressBar2);
    }
    // getResourceName turns the numeric id into its package:type/name form; for a missing noteText
    // the text would be com.evrevan.app:id/noteText.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so any caller that catches that type
    // also catches a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
