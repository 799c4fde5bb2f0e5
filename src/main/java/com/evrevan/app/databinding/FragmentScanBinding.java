/*
 * Gives typed access to seven views of the fragment_scan layout, whose root is a FrameLayout,
 * among them two ImageButtons, a ProgressBar and a ConstraintLayout Group. inflate builds the tree
 * and calls bind. bind resolves each id in sequence and returns a binding only when none is
 * missing; otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final, so they keep pointing at the views found when bind ran even if the tree changes later.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
   * references together.
   */
  @NonNull
  public final Group finDroitFeatureGroupp;

  @NonNull
  public final ImageButton gestionCarteChifaBtn;

  @NonNull
  public final ImageButton scanFloatingActionButton;

  @NonNull
  public final TextView scanNoteText;

  @NonNull
  public final ProgressBar scanProgressBar;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView66;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentScanBinding(@NonNull FrameLayout rootView,
      @NonNull Group finDroitFeatureGroupp, @NonNull ImageButton gestionCarteChifaBtn,
      @NonNull ImageButton scanFloatingActionButton, @NonNull TextView scanNoteText,
      @NonNull ProgressBar scanProgressBar, @NonNull TextView textView58,
      @NonNull TextView textView66) {
    this.rootView = rootView;
    this.finDroitFeatureGroupp = finDroitFeatureGroupp;
    this.gestionCarteChifaBtn = gestionCarteChifaBtn;
    this.scanFloatingActionButton = scanFloatingActionButton;
    this.scanNoteText = scanNoteText;
    this.scanProgressBar = scanProgressBar;
    this.textView58 = textView58;
    this.textView66 = textView66;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container, so
    // the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params for the root; attach is false so the inflater
    // returns the layout root, which bind requires, and attaching is done below by addView.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a view is absent, the break leaves id pointing
    // at it and control reaches the code that reports it.
    missingId: {
      id = R.id.finDroitFeatureGroupp;
      Group finDroitFeatureGroupp = ViewBindings.findChildViewById(rootView, id);
      if (finDroitFeatureGroupp == null) {
        break missingId;
      }

      id = R.id.gestionCarteChifaBtn;
      ImageButton gestionCarteChifaBtn = ViewBindings.findChildViewById(rootView, id);
      if (gestionCarteChifaBtn == null) {
        break missingId;
      }

      id = R.id.scanFloatingActionButton;
      ImageButton scanFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (scanFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.scanNoteText;
      TextView scanNoteText = ViewBindings.findChildViewById(rootView, id);
      if (scanNoteText == null) {
        break missingId;
      }

      id = R.id.scanProgressBar;
      ProgressBar scanProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scanProgressBar == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      return new FragmentScanBinding((FrameLayout) rootView, finDroitFeatureGroupp,
          gestionCarteChifaBtn, scanFloatingActionButton, scanNoteText, scanProgressBar, textView58,
          textView66);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
