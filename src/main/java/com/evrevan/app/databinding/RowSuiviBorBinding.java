/*
 * Wraps one inflated row layout whose root is a CardView and gives typed, non-null handles to its
 * twenty-four named child views, so callers need no findViewById calls or casts. Both inflate
 * overloads create the tree from R.layout.row_suivi_bor and hand it to bind, which can also take a
 * tree inflated elsewhere. bind looks up every child by id in a fixed order and then either builds
 * the binding through the private constructor or throws on the first id it cannot find, so no
 * binding object ever exists with a missing field.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class RowSuiviBorBinding implements ViewBinding {
  /**
   * The card that every field below sits under; getRoot returns it typed as a CardView, so callers
   * can use card methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and set once from a lookup that bind has already checked for null,
   * so callers can use these fields without null checks for the life of the binding.
   */
  @NonNull
  public final TextView bordPayeDateText;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call can show or hide a whole block of the row.
   */
  @NonNull
  public final Group bordPayeGroup;

  @NonNull
  public final TextView bordPayeMontText;

  @NonNull
  public final TextView bordValideDateText;

  @NonNull
  public final Group bordValideGroup;

  @NonNull
  public final TextView bordValideMontText;

  @NonNull
  public final TextView borderauxNumberText;

  @NonNull
  public final TextView centreText;

  @NonNull
  public final TextView clotureCountFactureText;

  @NonNull
  public final TextView clotureDateText;

  @NonNull
  public final TextView clotureMontText;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView9;

  /**
   * The buttons are exposed so the owner of the row can attach click listeners; nothing in this
   * class sets listeners or text.
   */
  @NonNull
  public final Button markBordValideCommePayeButton;

  @NonNull
  public final TextView payeeCountFacturesText;

  @NonNull
  public final Button paymentEditeButton;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView validateCountFacturesText;

  @NonNull
  public final Button validationEditeButton3;

  /**
   * Only stores references. The argument order must match the order in which bind passes them, and
   * because many parameters share the TextView type, a swapped pair would still compile but bind
   * the wrong views.
   */
  private RowSuiviBorBinding(@NonNull CardView rootView, @NonNull TextView bordPayeDateText,
      @NonNull Group bordPayeGroup, @NonNull TextView bordPayeMontText,
      @NonNull TextView bordValideDateText, @NonNull Group bordValideGroup,
      @NonNull TextView bordValideMontText, @NonNull TextView borderauxNumberText,
      @NonNull TextView centreText, @NonNull TextView clotureCountFactureText,
      @NonNull TextView clotureDateText, @NonNull TextView clotureMontText,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView9,
      @NonNull Button markBordValideCommePayeButton, @NonNull TextView payeeCountFacturesText,
      @NonNull Button paymentEditeButton, @NonNull TextView textView72, @NonNull TextView textView87,
      @NonNull TextView textView97, @NonNull TextView textView98, @NonNull TextView textView99,
      @NonNull TextView validateCountFacturesText, @NonNull Button validationEditeButton3) {
    this.rootView = rootView;
    this.bordPayeDateText = bordPayeDateText;
    this.bordPayeGroup = bordPayeGroup;
    this.bordPayeMontText = bordPayeMontText;
    this.bordValideDateText = bordValideDateText;
    this.bordValideGroup = bordValideGroup;
    this.bordValideMontText = bordValideMontText;
    this.borderauxNumberText = borderauxNumberText;
    this.centreText = centreText;
    this.clotureCountFactureText = clotureCountFactureText;
    this.clotureDateText = clotureDateText;
    this.clotureMontText = clotureMontText;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView9 = imageView9;
    this.markBordValideCommePayeButton = markBordValideCommePayeButton;
    this.payeeCountFacturesText = payeeCountFacturesText;
    this.paymentEditeButton = paymentEditeButton;
    this.textView72 = textView72;
    this.textView87 = textView87;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.validateCountFacturesText = validateCountFacturesText;
    this.validationEditeButton3 = validationEditeButton3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to produce layout
   * parameters from until it is added somewhere.
   */
  @NonNull
  public static RowSuiviBorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced directly; when
   * false, parent may be null and only supplies layout parameters.
   */
  @NonNull
  public static RowSuiviBorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below keeps the returned value the layout's own
    // root. With attachToRoot set to true, LayoutInflater would return the parent instead, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.row_suivi_bor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that holds all twenty-four ids; a root that is not a CardView passes every
   * lookup and then fails the cast in the return with a ClassCastException.
   */
  @NonNull
  public static RowSuiviBorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, at any break, it names exactly the view that was not
      // found; keep each assignment paired with its lookup.
      id = R.id.bordPayeDateText;
      // ViewBindings.findChildViewById searches beneath rootView for the id and returns null when
      // it is absent, which is the condition each check below tests.
      TextView bordPayeDateText = ViewBindings.findChildViewById(rootView, id);
      if (bordPayeDateText == null) {
        break missingId;
      }

      id = R.id.bordPayeGroup;
      Group bordPayeGroup = ViewBindings.findChildViewById(rootView, id);
      if (bordPayeGroup == null) {
        break missingId;
      }

      id = R.id.bordPayeMontText;
      TextView bordPayeMontText = ViewBindings.findChildViewById(rootView, id);
      if (bordPayeMontText == null) {
        break missingId;
      }

      id = R.id.bordValideDateText;
      TextView bordValideDateText = ViewBindings.findChildViewById(rootView, id);
      if (bordValideDateText == null) {
        break missingId;
      }

      id = R.id.bordValideGroup;
      Group bordValideGroup = ViewBindings.findChildViewById(rootView, id);
      if (bordValideGroup == null) {
        break missingId;
      }

      id = R.id.bordValideMontText;
      TextView bordValideMontText = ViewBindings.findChildViewById(rootView, id);
      if (bordValideMontText == null) {
        break missingId;
      }

      id = R.id.borderauxNumberText;
      TextView borderauxNumberText = ViewBindings.findChildViewById(rootView, id);
      if (borderauxNumberText == null) {
        break missingId;
      }

      id = R.id.centreText;
      TextView centreText = ViewBindings.findChildViewById(rootView, id);
      if (centreText == null) {
        break missingId;
      }

      id = R.id.clotureCountFactureText;
      TextView clotureCountFactureText = ViewBindings.findChildViewById(rootView, id);
      if (clotureCountFactureText == null) {
        break missingId;
      }

      id = R.id.clotureDateText;
      TextView clotureDateText = ViewBindings.findChildViewById(rootView, id);
      if (clotureDateText == null) {
        break missingId;
      }

      id = R.id.clotureMontText;
      TextView clotureMontText = ViewBindings.findChildViewById(rootView, id);
      if (clotureMontText == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.markBordValideCommePayeButton;
      Button markBordValideCommePayeButton = ViewBindings.findChildViewById(rootView, id);
      if (markBordValideCommePayeButton == null) {
        break missingId;
      }

      id = R.id.payeeCountFacturesText;
      TextView payeeCountFacturesText = ViewBindings.findChildViewById(rootView, id);
      if (payeeCountFacturesText == null) {
        break missingId;
      }

      id = R.id.paymentEditeButton;
      Button paymentEditeButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentEditeButton == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = ViewBindings.findChildViewById(rootView, id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = ViewBindings.findChildViewById(rootView, id);
      if (textView97 == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = ViewBindings.findChildViewById(rootView, id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = ViewBindings.findChildViewById(rootView, id);
      if (textView99 == null) {
        break missingId;
      }

      id = R.id.validateCountFacturesText;
      TextView validateCountFacturesText = ViewBindings.findChildViewById(rootView, id);
      if (validateCountFacturesText == null) {
        break missingId;
      }

      id = R.id.validationEditeButton3;
      Button validationEditeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (validationEditeButton3 == null) {
        break missingId;
      }

      return new RowSuiviBorBinding((CardView) rootView, bordPayeDateText, bordPayeGroup,
          bordPayeMontText, bordValideDateText, bordValideGroup, bordValideMontText,
          borderauxNumberText, centreText, clotureCountFactureText, clotureDateText,
          clotureMontText, imageView10, imageView11, imageView9, markBordValideCommePayeButton,
          payeeCountFacturesText, paymentEditeButton, textView72, textView87, textView97, textView98,
          textView99, validateCountFacturesText, validationEditeButton3);
    }
    // Turns the int id held at the break into its resource name for the message. Example: if the
    // layout lacks centreText, the seven lookups before it succeed, id is left as R.id.centreText,
    // and the message ends with id/centreText in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it means the inflated layout
    // does not contain a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
