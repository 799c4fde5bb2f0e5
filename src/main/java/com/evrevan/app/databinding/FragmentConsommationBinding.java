/*
 * Gives typed access to the views of the fragment_consommation layout, whose root is a
 * NestedScrollView: buttons, a RecyclerView, text views and a search Group. Control runs from
 * inflate to bind to the private constructor. bind finds each child by id under the root and
 * builds the object only when all of them are present. The fields are final and point at one
 * inflated tree, so inflating again needs a new binding. searchGroup is a ConstraintLayout Group,
 * which applies visibility changes to the views it references rather than holding them as
 * children.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class FragmentConsommationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button chargePlusButton;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final RecyclerView consommationMedicamentRecyclerView;

  @NonNull
  public final TextView endDateConsommationText;

  @NonNull
  public final TextView filterTextt;

  @NonNull
  public final TextView finDeListTextView;

  @NonNull
  public final TextView onResultView;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final TextView startDateConsommationText;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView104;

  /**
   * Private, so instances come only from bind, after every view has been found and checked for
   * null.
   */
  private FragmentConsommationBinding(@NonNull NestedScrollView rootView,
      @NonNull Button chargePlusButton, @NonNull ImageButton clearImageButton,
      @NonNull RecyclerView consommationMedicamentRecyclerView,
      @NonNull TextView endDateConsommationText, @NonNull TextView filterTextt,
      @NonNull TextView finDeListTextView, @NonNull TextView onResultView,
      @NonNull Group searchGroup, @NonNull TextView startDateConsommationText,
      @NonNull TextView textView101, @NonNull TextView textView104) {
    this.rootView = rootView;
    this.chargePlusButton = chargePlusButton;
    this.clearImageButton = clearImageButton;
    this.consommationMedicamentRecyclerView = consommationMedicamentRecyclerView;
    this.endDateConsommationText = endDateConsommationText;
    this.filterTextt = filterTextt;
    this.finDeListTextView = finDeListTextView;
    this.onResultView = onResultView;
    this.searchGroup = searchGroup;
    this.startDateConsommationText = startDateConsommationText;
    this.textView101 = textView101;
    this.textView104 = textView104;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsommationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsommationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root instead of the parent, while the
    // parent still supplies layout params. Attaching is then done manually.
    View root = inflater.inflate(R.layout.fragment_consommation, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentConsommationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches the root's descendants and breaks out when it gets null. The first
      // absent id, in this order, is the one reported.
      id = R.id.chargePlusButton;
      // The assignment casts the found view to Button. A view of another class under this id
      // throws ClassCastException here rather than taking the missing-view path.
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

      id = R.id.onResultView;
      TextView onResultView = ViewBindings.findChildViewById(rootView, id);
      if (onResultView == null) {
        break missingId;
      }

      // The Group is found by id like any other child, because it is itself a View placed in the
      // layout.
      id = R.id.searchGroup;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.start_date_consommation_text;
      TextView startDateConsommationText = ViewBindings.findChildViewById(rootView, id);
      if (startDateConsommationText == null) {
        break missingId;
      }

      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView104;
      TextView textView104 = ViewBindings.findChildViewById(rootView, id);
      if (textView104 == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all lookups. A root of another type
      // fails at this point with ClassCastException, while a missing child fails below instead.
      return new FragmentConsommationBinding((NestedScrollView) rootView, chargePlusButton,
          clearImageButton, consommationMedicamentRecyclerView, endDateConsommationText,
          filterTextt, finDeListTextView, onResultView, searchGroup, startDateConsommationText,
          textView101, textView104);
    }
    // Converts the kept numeric id to its package:type/entry name. For example, a missing
    // searchGroup gives com.evrevan.app:id/searchGroup in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. The caller either gets every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
