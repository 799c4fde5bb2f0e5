/*
 * Gives typed access to the views of the fragment_cronic layout, which is rooted in a
 * NestedScrollView and holds a spinner, a RecyclerView, buttons, text views, a nested
 * ConstraintLayout and two ConstraintLayout Groups. inflate creates the tree and passes it to
 * bind, which looks up each child id beneath the root and calls the private constructor only once
 * all are found. The Groups are Views that set visibility on the views they reference, so changing
 * one can affect several children that are also bound here. A binding stays tied to the tree it
 * was built from.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class FragmentCronicBinding implements ViewBinding {
  /**
   * The NestedScrollView that getRoot returns. It is the tree every lookup in bind searches under.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton clearImageButtonn;

  @NonNull
  public final Button cronicChargePlusButton;

  @NonNull
  public final TextView cronicFinDeListTextView;

  @NonNull
  public final RecyclerView cronicRecyclerView;

  @NonNull
  public final Group exportGroup;

  @NonNull
  public final ImageView exporterLeListDeMedicButton;

  @NonNull
  public final TextView filterTexttt;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final Group searchGroupp;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tableDeListText;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView38;

  /**
   * Private, so construction goes through bind, which guarantees all fourteen arguments are
   * non-null.
   */
  private FragmentCronicBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton clearImageButtonn, @NonNull Button cronicChargePlusButton,
      @NonNull TextView cronicFinDeListTextView, @NonNull RecyclerView cronicRecyclerView,
      @NonNull Group exportGroup, @NonNull ImageView exporterLeListDeMedicButton,
      @NonNull TextView filterTexttt, @NonNull ConstraintLayout linearLayout3,
      @NonNull Group searchGroupp, @NonNull Spinner spinner, @NonNull TextView tableDeListText,
      @NonNull TextView textView21, @NonNull TextView textView38) {
    this.rootView = rootView;
    this.clearImageButtonn = clearImageButtonn;
    this.cronicChargePlusButton = cronicChargePlusButton;
    this.cronicFinDeListTextView = cronicFinDeListTextView;
    this.cronicRecyclerView = cronicRecyclerView;
    this.exportGroup = exportGroup;
    this.exporterLeListDeMedicButton = exporterLeListDeMedicButton;
    this.filterTexttt = filterTexttt;
    this.linearLayout3 = linearLayout3;
    this.searchGroupp = searchGroupp;
    this.spinner = spinner;
    this.tableDeListText = tableDeListText;
    this.textView21 = textView21;
    this.textView38 = textView38;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root as is. The child fields are descendants of this view.
    return rootView;
  }

  @NonNull
  public static FragmentCronicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCronicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent. The
    // parent, when given, only shapes the layout params until it is added below.
    View root = inflater.inflate(R.layout.fragment_cronic, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is the same for attached and detached roots.
    return bind(root);
  }

  @NonNull
  public static FragmentCronicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Every lookup searches the root's descendants and breaks out of the block on null, keeping
      // that id. Checks run in this order, so the earliest missing id is reported.
      id = R.id.clearImageButtonn;
      ImageButton clearImageButtonn = ViewBindings.findChildViewById(rootView, id);
      if (clearImageButtonn == null) {
        break missingId;
      }

      id = R.id.cronicChargePlusButton;
      Button cronicChargePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (cronicChargePlusButton == null) {
        break missingId;
      }

      id = R.id.cronicFinDeListTextView;
      TextView cronicFinDeListTextView = ViewBindings.findChildViewById(rootView, id);
      if (cronicFinDeListTextView == null) {
        break missingId;
      }

      id = R.id.cronicRecyclerView;
      RecyclerView cronicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cronicRecyclerView == null) {
        break missingId;
      }

      // Groups are looked up like any child view, because they are Views placed in the layout.
      id = R.id.exportGroup;
      Group exportGroup = ViewBindings.findChildViewById(rootView, id);
      if (exportGroup == null) {
        break missingId;
      }

      id = R.id.exporterLeListDeMedicButton;
      ImageView exporterLeListDeMedicButton = ViewBindings.findChildViewById(rootView, id);
      if (exporterLeListDeMedicButton == null) {
        break missingId;
      }

      id = R.id.filterTexttt;
      TextView filterTexttt = ViewBindings.findChildViewById(rootView, id);
      if (filterTexttt == null) {
        break missingId;
      }

      // Found as a descendant by id, so this ConstraintLayout is a container inside the root, not
      // the root itself.
      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.searchGroupp;
      Group searchGroupp = ViewBindings.findChildViewById(rootView, id);
      if (searchGroupp == null) {
        break missingId;
      }

      id = R.id.spinner;
      // The result is cast to Spinner at this assignment. A view of another class under this id
      // throws ClassCastException instead of reaching the missing-view error.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tableDeListText;
      TextView tableDeListText = ViewBindings.findChildViewById(rootView, id);
      if (tableDeListText == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The root is cast to NestedScrollView here, so a
      // root of another type fails at this point.
      return new FragmentCronicBinding((NestedScrollView) rootView, clearImageButtonn,
          cronicChargePlusButton, cronicFinDeListTextView, cronicRecyclerView, exportGroup,
          exporterLeListDeMedicButton, filterTexttt, linearLayout3, searchGroupp, spinner,
          tableDeListText, textView21, textView38);
    }
    // Turns the numeric id into its full name. For example, a missing spinner gives
    // com.evrevan.app:id/spinner, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null or a partial binding. It either returns every view or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
