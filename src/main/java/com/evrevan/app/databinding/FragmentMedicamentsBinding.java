/*
 * Exposes seven views of the fragment_medicaments layout as final fields on an object rooted at a
 * NestedScrollView. Construction goes only through bind, reached either directly with an existing
 * root or via inflate. bind resolves each id in turn and stops at the first one that is absent.
 * Callers keep the binding while they need the views and use getRoot as the view to display.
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

public final class FragmentMedicamentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button chargePlusButton;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final RecyclerView consommationMedicamentRecyclerView;

  @NonNull
  public final TextView filterTextt;

  @NonNull
  public final TextView finDeListTextView;

  @NonNull
  public final TextView onResultView;

  /**
   * A Group is a ConstraintLayout helper, so it is found by id like any view even though it draws
   * nothing; its visibility is applied to all the views it references.
   */
  @NonNull
  public final Group searchGroup;

  /**
   * Private: instances come only from bind, which passes this constructor only views it has
   * already checked for null.
   */
  private FragmentMedicamentsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button chargePlusButton, @NonNull ImageButton clearImageButton,
      @NonNull RecyclerView consommationMedicamentRecyclerView, @NonNull TextView filterTextt,
      @NonNull TextView finDeListTextView, @NonNull TextView onResultView,
      @NonNull Group searchGroup) {
    this.rootView = rootView;
    this.chargePlusButton = chargePlusButton;
    this.clearImageButton = clearImageButton;
    this.consommationMedicamentRecyclerView = consommationMedicamentRecyclerView;
    this.filterTextt = filterTextt;
    this.finDeListTextView = finDeListTextView;
    this.onResultView = onResultView;
    this.searchGroup = searchGroup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicamentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicamentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from parent
    // while still returning the root itself for bind; with attach true the inflater would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_medicaments, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicamentsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id naming the absent view; for example, if
    // filterTextt is missing, the three earlier finds succeed, the fourth breaks, and the message
    // names filterTextt.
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

      id = R.id.searchGroup;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      return new FragmentMedicamentsBinding((NestedScrollView) rootView, chargePlusButton,
          clearImageButton, consommationMedicamentRecyclerView, filterTextt, finDeListTextView,
          onResultView, searchGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
