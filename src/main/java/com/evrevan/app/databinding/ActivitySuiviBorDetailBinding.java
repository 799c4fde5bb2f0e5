/*
 * Binds the views of the activity_suivi_bor_detail layout to typed, non-null fields, so callers
 * can reach each view without repeated lookups. A caller gets an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or calls bind directly on a view
 * tree it already holds. bind resolves each child by resource ID in a fixed order and builds the
 * object only after every lookup has succeeded. The first failed lookup ends in a
 * NullPointerException that names the missing ID. The root must be a ScrollView, which getRoot
 * then returns for attaching the tree to a window or parent.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Holds one final field per bound view plus the root. All of them are set once in the private
 * constructor, so an instance always reflects the view tree it was bound to and never repeats a
 * lookup.
 */
public final class ActivitySuiviBorDetailBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. It is typed ScrollView because bind casts the root
   * to that class before calling the constructor.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button ajouterComplimentButton;

  /**
   * bordDeposeCountText opens a set of count, date and Mont text views plus a Group. The bordPaye,
   * bordRejet and bordValide sets below have the same four-part shape. Adding a member to any set
   * needs a field, a constructor parameter and assignment, and a lookup in bind, all in matching
   * order.
   */
  @NonNull
  public final TextView bordDeposeCountText;

  @NonNull
  public final TextView bordDeposeDateText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call can show or hide a whole set. The same holds for the other Group fields in this class.
   */
  @NonNull
  public final Group bordDeposeGroup;

  @NonNull
  public final TextView bordDeposeMontText;

  @NonNull
  public final TextView bordPayeCountText;

  @NonNull
  public final TextView bordPayeDateText;

  @NonNull
  public final Group bordPayeGroup;

  @NonNull
  public final TextView bordPayeMontText;

  @NonNull
  public final TextView bordRejetCountText;

  @NonNull
  public final TextView bordRejetDateText;

  @NonNull
  public final Group bordRejetGroup;

  @NonNull
  public final TextView bordRejetMontText;

  @NonNull
  public final TextView bordValideCountText;

  @NonNull
  public final TextView bordValideDateText;

  @NonNull
  public final Group bordValideGroup;

  @NonNull
  public final TextView bordValideMontText;

  @NonNull
  public final TextView borderauxNumberText;

  /**
   * Two CardView containers, looked up by ID like every other child. They are required by bind
   * even though no other field refers to them.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView centreText;

  /**
   * The cloture set has a delete ImageButton where the bord sets have a Group. Its views are
   * therefore shown or hidden individually rather than through a single Group.
   */
  @NonNull
  public final TextView clotureCountText;

  @NonNull
  public final TextView clotureDateText;

  @NonNull
  public final ImageButton clotureDeleteButton;

  @NonNull
  public final TextView clotureMontText;

  /**
   * One of the six ImageButton delete controls. The others are clotureDeleteButton,
   * firstComplimentPayeDeleteButton, firstComplimentValideDeleteButton, paymentDeleteButton and
   * validationDeleteButton.
   */
  @NonNull
  public final ImageButton deposeDeleteButton;

  @NonNull
  public final Button editeNote;

  /**
   * The firstComplimentPaye and firstComplimentValide sets each combine both shapes: count, date
   * and Mont text, a delete ImageButton, and a Group.
   */
  @NonNull
  public final TextView firstComplimentPayeCountText;

  @NonNull
  public final TextView firstComplimentPayeDateText;

  @NonNull
  public final ImageButton firstComplimentPayeDeleteButton;

  @NonNull
  public final Group firstComplimentPayeGroup;

  @NonNull
  public final TextView firstComplimentPayeMontText;

  @NonNull
  public final TextView firstComplimentValideCountText;

  @NonNull
  public final TextView firstComplimentValideDateText;

  @NonNull
  public final ImageButton firstComplimentValideDeleteButton;

  @NonNull
  public final Group firstComplimentValideGroup;

  @NonNull
  public final TextView firstComplimentValideMontText;

  /**
   * Fields appear in string order of their ID names rather than numeric order. For example,
   * "imageView10" sorts before "imageView8" because the character '1' precedes '8'. bind looks
   * them up in the same order.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Two separate buttons, one for the bordValide set and one for the firstComplimentValide set.
   * They are plain Buttons, unlike the ImageButton delete controls.
   */
  @NonNull
  public final Button markBordValideCommePayeButton;

  @NonNull
  public final Button markComplimentValideCommePayeButton;

  /**
   * A text view paired with the editeNote Button declared above. Both must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageButton paymentDeleteButton;

  /**
   * The same string ordering applies here: textView100 comes before textView77 because '1' sorts
   * before '7'.
   */
  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final ImageButton validationDeleteButton;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls this only after every
   * lookup has returned a view. Many parameters share the type TextView, so bind's argument list
   * must follow this exact order. Swapping two same-typed arguments would still compile but would
   * silently bind the wrong views.
   */
  private ActivitySuiviBorDetailBinding(@NonNull ScrollView rootView,
      @NonNull Button ajouterComplimentButton, @NonNull TextView bordDeposeCountText,
      @NonNull TextView bordDeposeDateText, @NonNull Group bordDeposeGroup,
      @NonNull TextView bordDeposeMontText, @NonNull TextView bordPayeCountText,
      @NonNull TextView bordPayeDateText, @NonNull Group bordPayeGroup,
      @NonNull TextView bordPayeMontText, @NonNull TextView bordRejetCountText,
      @NonNull TextView bordRejetDateText, @NonNull Group bordRejetGroup,
      @NonNull TextView bordRejetMontText, @NonNull TextView bordValideCountText,
      @NonNull TextView bordValideDateText, @NonNull Group bordValideGroup,
      @NonNull TextView bordValideMontText, @NonNull TextView borderauxNumberText,
      @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull TextView centreText,
      @NonNull TextView clotureCountText, @NonNull TextView clotureDateText,
      @NonNull ImageButton clotureDeleteButton, @NonNull TextView clotureMontText,
      @NonNull ImageButton deposeDeleteButton, @NonNull Button editeNote,
      @NonNull TextView firstComplimentPayeCountText,
      @NonNull TextView firstComplimentPayeDateText,
      @NonNull ImageButton firstComplimentPayeDeleteButton,
      @NonNull Group firstComplimentPayeGroup, @NonNull TextView firstComplimentPayeMontText,
      @NonNull TextView firstComplimentValideCountText,
      @NonNull TextView firstComplimentValideDateText,
      @NonNull ImageButton firstComplimentValideDeleteButton,
      @NonNull Group firstComplimentValideGroup, @NonNull TextView firstComplimentValideMontText,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull Button markBordValideCommePayeButton,
      @NonNull Button markComplimentValideCommePayeButton, @NonNull TextView noteText,
      @NonNull ImageButton paymentDeleteButton, @NonNull TextView textView100,
      @NonNull TextView textView77, @NonNull TextView textView79, @NonNull TextView textView82,
      @NonNull TextView textView83, @NonNull TextView textView84, @NonNull TextView textView89,
      @NonNull TextView textView93, @NonNull TextView textView97, @NonNull TextView textView98,
      @NonNull TextView textView99, @NonNull ImageButton validationDeleteButton) {
    // No null checks are needed here, because bind already rejects a missing view before reaching
    // the constructor.
    this.rootView = rootView;
    this.ajouterComplimentButton = ajouterComplimentButton;
    this.bordDeposeCountText = bordDeposeCountText;
    this.bordDeposeDateText = bordDeposeDateText;
    this.bordDeposeGroup = bordDeposeGroup;
    this.bordDeposeMontText = bordDeposeMontText;
    this.bordPayeCountText = bordPayeCountText;
    this.bordPayeDateText = bordPayeDateText;
    this.bordPayeGroup = bordPayeGroup;
    this.bordPayeMontText = bordPayeMontText;
    this.bordRejetCountText = bordRejetCountText;
    this.bordRejetDateText = bordRejetDateText;
    this.bordRejetGroup = bordRejetGroup;
    this.bordRejetMontText = bordRejetMontText;
    this.bordValideCountText = bordValideCountText;
    this.bordValideDateText = bordValideDateText;
    this.bordValideGroup = bordValideGroup;
    this.bordValideMontText = bordValideMontText;
    this.borderauxNumberText = borderauxNumberText;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.centreText = centreText;
    this.clotureCountText = clotureCountText;
    this.clotureDateText = clotureDateText;
    this.clotureDeleteButton = clotureDeleteButton;
    this.clotureMontText = clotureMontText;
    this.deposeDeleteButton = deposeDeleteButton;
    this.editeNote = editeNote;
    this.firstComplimentPayeCountText = firstComplimentPayeCountText;
    this.firstComplimentPayeDateText = firstComplimentPayeDateText;
    this.firstComplimentPayeDeleteButton = firstComplimentPayeDeleteButton;
    this.firstComplimentPayeGroup = firstComplimentPayeGroup;
    this.firstComplimentPayeMontText = firstComplimentPayeMontText;
    this.firstComplimentValideCountText = firstComplimentValideCountText;
    this.firstComplimentValideDateText = firstComplimentValideDateText;
    this.firstComplimentValideDeleteButton = firstComplimentValideDeleteButton;
    this.firstComplimentValideGroup = firstComplimentValideGroup;
    this.firstComplimentValideMontText = firstComplimentValideMontText;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.markBordValideCommePayeButton = markBordValideCommePayeButton;
    this.markComplimentValideCommePayeButton = markComplimentValideCommePayeButton;
    this.noteText = noteText;
    this.paymentDeleteButton = paymentDeleteButton;
    this.textView100 = textView100;
    this.textView77 = textView77;
    this.textView79 = textView79;
    this.textView82 = textView82;
    this.textView83 = textView83;
    this.textView84 = textView84;
    this.textView89 = textView89;
    this.textView93 = textView93;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.validationDeleteButton = validationDeleteButton;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView. Callers get the concrete
   * container without a cast, and it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root that has no parent yet. It passes a null parent and false, so the
   * inflated root receives no layout parameters from a parent.
   */
  @NonNull
  public static ActivitySuiviBorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuiviBorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false. This lets LayoutInflater build the
    // root's layout parameters from the parent while leaving the adding to the step below. Because
    // attachToRoot is always false here, inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_suivi_bor_detail, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent, parent.addView
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the returned object refers to the same views that
    // are now in the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Every required ID must be found in its tree, and the
   * root must be a ScrollView; otherwise the cast at the return throws a ClassCastException, but
   * only after all child lookups have passed.
   */
  @NonNull
  public static ActivitySuiviBorDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported after the block.
    int id;
    // A labelled block: break jumps past the return straight to the throw below. id keeps the last
    // ID tried, so the message names the first view not found. Example: if noteText is absent,
    // every lookup before it succeeds, id holds R.id.noteText, the break fires, and the views
    // after it are never searched.
    missingId: {
      id = R.id.ajouterComplimentButton;
      // findChildViewById is generic, and the target type is inferred from the local variable. If
      // a view with this ID exists but is of another class, the assignment throws a
      // ClassCastException rather than yielding null, and the labelled block does not handle that
      // case.
      Button ajouterComplimentButton = ViewBindings.findChildViewById(rootView, id);
      if (ajouterComplimentButton == null) {
        break missingId;
      }

      id = R.id.bordDeposeCountText;
      TextView bordDeposeCountText = ViewBindings.findChildViewById(rootView, id);
      if (bordDeposeCountText == null) {
        break missingId;
      }

      id = R.id.bordDeposeDateText;
      TextView bordDeposeDateText = ViewBindings.findChildViewById(rootView, id);
      if (bordDeposeDateText == null) {
        break missingId;
      }

      // A Group is a View in ConstraintLayout, so it is found and checked exactly like the text
      // views around it.
      id = R.id.bordDeposeGroup;
      Group bordDeposeGroup = ViewBindings.findChildViewById(rootView, id);
      if (bordDeposeGroup == null) {
        break missingId;
      }

      id = R.id.bordDeposeMontText;
      TextView bordDeposeMontText = ViewBindings.findChildViewById(rootView, id);
      if (bordDeposeMontText == null) {
        break missingId;
      }

      id = R.id.bordPayeCountText;
      TextView bordPayeCountText = ViewBindings.findChildViewById(rootView, id);
      if (bordPayeCountText == null) {
        break missingId;
      }

      id = R.id.bordPayeDateText;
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

      id = R.id.bordRejetCountText;
      TextView bordRejetCountText = ViewBindings.findChildViewById(rootView, id);
      if (bordRejetCountText == null) {
        break missingId;
      }

      id = R.id.bordRejetDateText;
      TextView bordRejetDateText = ViewBindings.findChildViewById(rootView, id);
      if (bordRejetDateText == null) {
        break missingId;
      }

      id = R.id.bordRejetGroup;
      Group bordRejetGroup = ViewBindings.findChildViewById(rootView, id);
      if (bordRejetGroup == null) {
        break missingId;
      }

      id = R.id.bordRejetMontText;
      TextView bordRejetMontText = ViewBindings.findChildViewById(rootView, id);
      if (bordRejetMontText == null) {
        break missingId;
      }

      id = R.id.bordValideCountText;
      TextView bordValideCountText = ViewBindings.findChildViewById(rootView, id);
      if (bordValideCountText == null) {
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

      // Lookups run in the same string order as the fields. Reordering the steps does not change
      // the result when all views exist; it changes only which ID is reported when several are
      // missing.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.centreText;
      TextView centreText = ViewBindings.findChildViewById(rootView, id);
      if (centreText == null) {
        break missingId;
      }

      id = R.id.clotureCountText;
      TextView clotureCountText = ViewBindings.findChildViewById(rootView, id);
      if (clotureCountText == null) {
        break missingId;
      }

      id = R.id.clotureDateText;
      TextView clotureDateText = ViewBindings.findChildViewById(rootView, id);
      if (clotureDateText == null) {
        break missingId;
      }

      id = R.id.clotureDeleteButton;
      ImageButton clotureDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (clotureDeleteButton == null) {
        break missingId;
      }

      id = R.id.clotureMontText;
      TextView clotureMontText = ViewBindings.findChildViewById(rootView, id);
      if (clotureMontText == null) {
        break missingId;
      }

      id = R.id.deposeDeleteButton;
      ImageButton deposeDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deposeDeleteButton == null) {
        break missingId;
      }

      id = R.id.editeNote;
      Button editeNote = ViewBindings.findChildViewById(rootView, id);
      if (editeNote == null) {
        break missingId;
      }

      id = R.id.firstComplimentPayeCountText;
      TextView firstComplimentPayeCountText = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentPayeCountText == null) {
        break missingId;
      }

      id = R.id.firstComplimentPayeDateText;
      TextView firstComplimentPayeDateText = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentPayeDateText == null) {
        break missingId;
      }

      id = R.id.firstComplimentPayeDeleteButton;
      ImageButton firstComplimentPayeDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentPayeDeleteButton == null) {
        break missingId;
      }

      id = R.id.firstComplimentPayeGroup;
      Group firstComplimentPayeGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentPayeGroup == null) {
        break missingId;
      }

      id = R.id.firstComplimentPayeMontText;
      TextView firstComplimentPayeMontText = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentPayeMontText == null) {
        break missingId;
      }

      id = R.id.firstComplimentValideCountText;
      TextView firstComplimentValideCountText = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentValideCountText == null) {
        break missingId;
      }

      id = R.id.firstComplimentValideDateText;
      TextView firstComplimentValideDateText = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentValideDateText == null) {
        break missingId;
      }

      id = R.id.firstComplimentValideDeleteButton;
      ImageButton firstComplimentValideDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentValideDeleteButton == null) {
        break missingId;
      }

      id = R.id.firstComplimentValideGroup;
      Group firstComplimentValideGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentValideGroup == null) {
        break missingId;
      }

      id = R.id.firstComplimentValideMontText;
      TextView firstComplimentValideMontText = ViewBindings.findChildViewById(rootView, id);
      if (firstComplimentValideMontText == null) {
        break missingId;
      }

      // "imageView10" is searched before "imageView8", following the same string ordering as the
      // field declarations.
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

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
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

      id = R.id.markComplimentValideCommePayeButton;
      Button markComplimentValideCommePayeButton = ViewBindings.findChildViewById(rootView, id);
      if (markComplimentValideCommePayeButton == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.paymentDeleteButton;
      ImageButton paymentDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeleteButton == null) {
        break missingId;
      }

      // Here textView100 is looked up before textView77, matching the declaration order.
      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = ViewBindings.findChildViewById(rootView, id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = ViewBindings.findChildViewById(rootView, id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.textView89;
      TextView textView89 = ViewBindings.findChildViewById(rootView, id);
      if (textView89 == null) {
        break missingId;
      }

      id = R.id.textView93;
      TextView textView93 = ViewBindings.findChildViewById(rootView, id);
      if (textView93 == null) {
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

      // The last required lookup. Only when it succeeds does control reach the return, so a
      // binding can never hold a null field.
      id = R.id.validationDeleteButton;
      ImageButton validationDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (validationDeleteButton == null) {
        break missingId;
      }

      // The ScrollView cast runs only here, after every child has been found. Arguments are passed
      // in constructor-parameter order, and that order must be kept in step with the constructor
      // whenever a field is added or removed.
      return new ActivitySuiviBorDetailBinding((ScrollView) rootView, ajouterComplimentButton,
          bordDeposeCountText, bordDeposeDateText, bordDeposeGroup, bordDeposeMontText,
          bordPayeCountText, bordPayeDateText, bordPayeGroup, bordPayeMontText, bordRejetCountText,
          bordRejetDateText, bordRejetGroup, bordRejetMontText, bordValideCountText,
          bordValideDateText, bordValideGroup, bordValideMontText, borderauxNumberText, cardView,
          cardView2, centreText, clotureCountText, clotureDateText, clotureDeleteButton,
          clotureMontText, deposeDeleteButton, editeNote, firstComplimentPayeCountText,
          firstComplimentPayeDateText, firstComplimentPayeDeleteButton, firstComplimentPayeGroup,
          firstComplimentPayeMontText, firstComplimentValideCountText,
          firstComplimentValideDateText, firstComplimentValideDeleteButton,
          firstComplimentValideGroup, firstComplimentValideMontText, imageView10, imageView11,
          imageView12, imageView13, imageView14, imageView8, imageView9,
          markBordValideCommePayeButton, markComplimentValideCommePayeButton, noteText,
          paymentDeleteButton, textView100, textView77, textView79, textView82, textView83,
          textView84, textView89, textView93, textView97, textView98, textView99,
          validationDeleteButton);
    }
    // Turns the numeric ID into its full resource name for the message, in the package:type/entry
    // form. Example: "Missing required view with ID: com.evrevan.app:id/noteText". The id always
    // comes from R, so the name lookup has a real resource to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate method catches this exception, so a layout lacking any required ID fails as
    // soon as it is bound, rather than later when a field is first used. The String named
    // missingId is distinct from the block label of the same name, because Java keeps labels and
    // variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
