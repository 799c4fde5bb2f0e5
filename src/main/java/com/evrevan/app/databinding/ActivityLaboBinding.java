/*
 * Gives typed fields for the views of the activity_labo layout, so callers reach them without
 * calling findViewById again. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up sixteen required views by ID in a fixed order. Only when every lookup succeeds does it
 * cast the root to NestedScrollView and build the binding. The first view it cannot find stops the
 * lookup, and bind throws a NullPointerException naming that view's ID.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * bind passes only references it has checked for null, so no field of a built binding is null.
 */
public final class ActivityLaboBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind gets it by casting the view it was given, so
   * the layout's top element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioButton classRadioButton;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final RecyclerView consommationMedicamentRecyclerView;

  @NonNull
  public final TextView endDateConsommationText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final RadioButton laboRadioButton;

  @NonNull
  public final RadioButton montRadioButton;

  @NonNull
  public final RadioButton productsRadioButton;

  /**
   * A ConstraintLayout Group does not hold children; it applies visibility and elevation to the
   * views it references, so changing its visibility changes all of them together.
   */
  @NonNull
  public final Group searchGroup;

  @NonNull
  public final RadioGroup shawRadioGroup;

  @NonNull
  public final RadioGroup shawRadioGroup2;

  @NonNull
  public final TextView startDateConsommationText;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView64;

  /**
   * Only stores the references and checks nothing itself; the non-null guarantee depends on bind
   * calling it after all sixteen lookups succeed.
   */
  private ActivityLaboBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton classRadioButton, @NonNull ImageButton clearImageButton,
      @NonNull RecyclerView consommationMedicamentRecyclerView,
      @NonNull TextView endDateConsommationText, @NonNull TextView filterText,
      @NonNull RadioButton laboRadioButton, @NonNull RadioButton montRadioButton,
      @NonNull RadioButton productsRadioButton, @NonNull Group searchGroup,
      @NonNull RadioGroup shawRadioGroup, @NonNull RadioGroup shawRadioGroup2,
      @NonNull TextView startDateConsommationText, @NonNull TextView textView108,
      @NonNull TextView textView36, @NonNull TextView textView61, @NonNull TextView textView64) {
    this.rootView = rootView;
    this.classRadioButton = classRadioButton;
    this.clearImageButton = clearImageButton;
    this.consommationMedicamentRecyclerView = consommationMedicamentRecyclerView;
    this.endDateConsommationText = endDateConsommationText;
    this.filterText = filterText;
    this.laboRadioButton = laboRadioButton;
    this.montRadioButton = montRadioButton;
    this.productsRadioButton = productsRadioButton;
    this.searchGroup = searchGroup;
    this.shawRadioGroup = shawRadioGroup;
    this.shawRadioGroup2 = shawRadioGroup2;
    this.startDateConsommationText = startDateConsommationText;
    this.textView108 = textView108;
    this.textView36 = textView36;
    this.textView61 = textView61;
    this.textView64 = textView64;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityLaboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityLaboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for
    // that parent without adding the view yet. The optional addView below does the attaching, so
    // root stays the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_labo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing view instead of collecting all of them. For example, if
   * classRadioButton is found but clearImageButton is not, id holds R.id.clearImageButton when the
   * block is left, and that is the ID the exception names.
   */
  @NonNull
  public static ActivityLaboBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this labeled block, id names
    // the view that was not found. Code after the block runs only through such a break, because
    // the block ends in a return.
    missingId: {
      id = R.id.classRadioButton;
      RadioButton classRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (classRadioButton == null) {
        break missingId;
      }

      id = R.id.clearImageButton;
      ImageButton clearImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearImageButton == null) {
        break missingId;
      }

      id = R.id.consommationMedicamentRecyclerView;
      RecyclerView consommationMedicamentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (consommationMedicamentRecyclerView == null) {
        break missingId;
      }

      id = R.id.end_date_consommation_text;
      TextView endDateConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (endDateConsommationText == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.laboRadioButton;
      RadioButton laboRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (laboRadioButton == null) {
        break missingId;
      }

      id = R.id.montRadioButton;
      RadioButton montRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (montRadioButton == null) {
        break missingId;
      }

      id = R.id.productsRadioButton;
      RadioButton productsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (productsRadioButton == null) {
        break missingId;
      }

      id = R.id.searchGroup;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.shawRadioGroup;
      RadioGroup shawRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (shawRadioGroup == null) {
        break missingId;
      }

      id = R.id.shawRadioGroup2;
      RadioGroup shawRadioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (shawRadioGroup2 == null) {
        break missingId;
      }

      id = R.id.start_date_consommation_text;
      TextView startDateConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (startDateConsommationText == null) {
        break missingId;
      }

      id = R.id.textView108;
      TextView textView108 = ViewBindings.findChildViewById(rootView, id);
      if (textView108 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityLaboBinding((NestedScrollView) rootView, classRadioButton,
          clearImageButton, consommationMedicamentRecyclerView, endDateConsommationText,
          filterText, laboRadioButton, montRadioButton, productsRadioButton, searchGroup,
          shawRadioGroup, shawRadioGroup2, startDateConsommationText, textView108, textView36,
          textView61, textView64);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
