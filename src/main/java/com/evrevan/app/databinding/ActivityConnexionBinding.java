/*
 * Binds the activity_connexion layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up seven required child views by id. bind then returns an instance that
 * holds them together with the ScrollView root. A layout missing any of these views fails inside
 * bind with the missing id named, instead of later when the field is first used.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityConnexionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button6;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityConnexionBinding(@NonNull ScrollView rootView, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button6, @NonNull ImageView imageView5,
      @NonNull LinearLayout step1, @NonNull TextView textView47, @NonNull TextView title) {
    this.rootView = rootView;
    this.button3 = button3;
    this.button4 = button4;
    this.button6 = button6;
    this.imageView5 = imageView5;
    this.step1 = step1;
    this.textView47 = textView47;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterward when asked to, so bind always
    // receives the inflated root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_connexion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnexionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the view
    // that was not found.
    missingId: {
      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.step1;
      LinearLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's root to be a
      // ScrollView.
      return new ActivityConnexionBinding((ScrollView) rootView, button3, button4, button6,
          imageView5, step1, textView47, title);
    }
    // Example: if button4 is absent, id still holds R.id.button4, and getResourceName gives its
    // package:id/button4 form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
