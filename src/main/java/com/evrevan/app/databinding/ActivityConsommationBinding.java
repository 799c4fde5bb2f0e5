/*
 * Binds the activity_consommation layout to typed fields. inflate builds the view tree and passes
 * it to bind, which finds eighteen required views by id. bind then returns an instance that holds
 * them with the NestedScrollView root. All fields are final and set once in the private
 * constructor, so a binding always refers to the views of the single tree it was built from. A
 * layout that lacks any listed id fails inside bind with a NullPointerException naming that id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityConsommationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view an activity would pass to setContentView, and bind casts
   * it from the View it receives.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button chargePlusButton;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final RecyclerView consommationMedicamentRecyclerView;

  @NonNull
  public final RadioButton dciRadioButton;

  /**
   * Found under the resource id end_date_consommation_text; the field name is that id in camel
   * case, so searching the layout for endDateConsommationText will not find it.
   */
  @NonNull
  public final TextView endDateConsommationText;

  @NonNull
  public final TextView filterTextt;

  @NonNull
  public final TextView finDeListTextView;

  @NonNull
  public final RadioButton montantRadioButton;

  @NonNull
  public final RadioButton nomCommercialRadioButton;

  @NonNull
  public final TextView onResultView;

  @NonNull
  public final RadioGroup orderRadioGroup;

  @NonNull
  public final RadioButton quantRadioButton;

  /**
   * A ConstraintLayout Group is a helper and not a visible view; setting its visibility applies to
   * every view it references.
   */
  @NonNull
  public final Group searchGroup;

  @NonNull
  public final RadioGroup shawRadioGroup;

  /**
   * Found under the resource id start_date_consommation_text, with the same camel-case renaming as
   * endDateConsommationText.
   */
  @NonNull
  public final TextView startDateConsommationText;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView64;

  /**
   * Private; bind is the only caller and passes the views in declaration order after every lookup
   * has succeeded.
   */
  private ActivityConsommationBinding(@NonNull NestedScrollView rootView,
      @NonNull Button chargePlusButton, @NonNull ImageButton clearImageButton,
      @NonNull RecyclerView consommationMedicamentRecyclerView, @NonNull RadioButton dciRadioButton,
      @NonNull TextView endDateConsommationText, @NonNull TextView filterTextt,
      @NonNull TextView finDeListTextView, @NonNull RadioButton montantRadioButton,
      @NonNull RadioButton nomCommercialRadioButton, @NonNull TextView onResultView,
      @NonNull RadioGroup orderRadioGroup, @NonNull RadioButton quantRadioButton,
      @NonNull Group searchGroup, @NonNull RadioGroup shawRadioGroup,
      @NonNull TextView startDateConsommationText, @NonNull TextView textView29,
      @NonNull TextView textView62, @NonNull TextView textView64) {
    this.rootView = rootView;
    this.chargePlusButton = chargePlusButton;
    this.clearImageButton = clearImageButton;
    this.consommationMedicamentRecyclerView = consommationMedicamentRecyclerView;
    this.dciRadioButton = dciRadioButton;
    this.endDateConsommationText = endDateConsommationText;
    this.filterTextt = filterTextt;
    this.finDeListTextView = finDeListTextView;
    this.montantRadioButton = montantRadioButton;
    this.nomCommercialRadioButton = nomCommercialRadioButton;
    this.onResultView = onResultView;
    this.orderRadioGroup = orderRadioGroup;
    this.quantRadioButton = quantRadioButton;
    this.searchGroup = searchGroup;
    this.shawRadioGroup = shawRadioGroup;
    this.startDateConsommationText = startDateConsommationText;
    this.textView29 = textView29;
    this.textView62 = textView62;
    this.textView64 = textView64;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsommationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsommationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the root manually, so
    // bind works on the inflated root itself. A true flag with a null parent cannot succeed,
    // because addView is called on that parent.
    View root = inflater.inflate(R.layout.activity_consommation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsommationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // id is assigned before each search, so breaking out leaves it naming the view that was not
    // found. Views are checked in the order listed, and only the first missing one is reported
    // even if several are absent.
    missingId: {
      id = R.id.chargePlusButton;
      Button chargePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (chargePlusButton == null) {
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

      id = R.id.dciRadioButton;
      RadioButton dciRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dciRadioButton == null) {
        break missingId;
      }

      id = R.id.end_date_consommation_text;
      TextView endDateConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (endDateConsommationText == null) {
        break missingId;
      }

      id = R.id.filterTextt;
      TextView filterTextt = ViewBindings.findChildViewById(rootView, id);
      if (filterTextt == null) {
        break missingId;
      }

      id = R.id.finDeListTextView;
      TextView finDeListTextView = ViewBindings.findChildViewById(rootView, id);
      if (finDeListTextView == null) {
        break missingId;
      }

      id = R.id.montantRadioButton;
      RadioButton montantRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (montantRadioButton == null) {
        break missingId;
      }

      id = R.id.nomCommercialRadioButton;
      RadioButton nomCommercialRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nomCommercialRadioButton == null) {
        break missingId;
      }

      id = R.id.onResultView;
      TextView onResultView = ViewBindings.findChildViewById(rootView, id);
      if (onResultView == null) {
        break missingId;
      }

      id = R.id.orderRadioGroup;
      RadioGroup orderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderRadioGroup == null) {
        break missingId;
      }

      id = R.id.quantRadioButton;
      RadioButton quantRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (quantRadioButton == null) {
        break missingId;
      }

      id = R.id.searchGroup;
      // The lookup is typed as Group, so a view with this id of another class would not match the
      // expected type.
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.shawRadioGroup;
      RadioGroup shawRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (shawRadioGroup == null) {
        break missingId;
      }

      id = R.id.start_date_consommation_text;
      TextView startDateConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (startDateConsommationText == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null; the cast requires the layout root
      // to be a NestedScrollView.
      return new ActivityConsommationBinding((NestedScrollView) rootView, chargePlusButton,
          clearImageButton, consommationMedicamentRecyclerView, dciRadioButton,
          endDateConsommationText, filterTextt, finDeListTextView, montantRadioButton,
          nomCommercialRadioButton, onResultView, orderRadioGroup, quantRadioButton, searchGroup,
          shawRadioGroup, startDateConsommationText, textView29, textView62, textView64);
    }
    // Example: if filterTextt is missing, id holds R.id.filterTextt, and the message ends with its
    // package:id/filterTextt resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
