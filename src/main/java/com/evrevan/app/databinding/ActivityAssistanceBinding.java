/*
 * Wraps the view tree of the activity_assistance layout. inflate builds the tree, attaches it to a
 * parent only when asked, and hands the root to bind. bind finds each required child by ID, stops
 * at the first one absent, and only when all are present passes them to the private constructor.
 * The result exposes the root ScrollView and twelve child views as final fields, so callers reach
 * them without repeated lookups. bind can also be called on its own with a tree inflated
 * elsewhere, as long as its root is a ScrollView.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityAssistanceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button12;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button9;

  @NonNull
  public final ImageButton callAction;

  @NonNull
  public final ImageButton emailAction;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageButton messengerAction;

  @NonNull
  public final ImageButton telegramAction;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final ImageButton viberAction;

  @NonNull
  public final ImageButton whatsappAction;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected any
   * missing view; each field is therefore set once and is never null.
   */
  private ActivityAssistanceBinding(@NonNull ScrollView rootView, @NonNull Button button12,
      @NonNull Button button7, @NonNull Button button9, @NonNull ImageButton callAction,
      @NonNull ImageButton emailAction, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout5, @NonNull ImageButton messengerAction,
      @NonNull ImageButton telegramAction, @NonNull TextView textView62,
      @NonNull ImageButton viberAction, @NonNull ImageButton whatsappAction) {
    this.rootView = rootView;
    this.button12 = button12;
    this.button7 = button7;
    this.button9 = button9;
    this.callAction = callAction;
    this.emailAction = emailAction;
    this.imageView2 = imageView2;
    this.linearLayout5 = linearLayout5;
    this.messengerAction = messengerAction;
    this.telegramAction = telegramAction;
    this.textView62 = textView62;
    this.viberAction = viberAction;
    this.whatsappAction = whatsappAction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout parameters and
    // the view is left detached, ready for a call such as setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns this layout's own root rather than
    // parent, which bind needs; parent, when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_assistance, parent, false);
    if (attachToParent) {
      // The child keeps the layout parameters set during inflation. parent must be non-null
      // whenever attachToParent is true, or this call throws a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names exactly the view
    // that was not found. Example: if button12 and button7 are found but button9 is absent, the
    // block exits at the third check, the exception names button9's ID, and the later views are
    // never searched.
    missingId: {
      id = R.id.button12;
      Button button12 = ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.callAction;
      ImageButton callAction = ViewBindings.findChildViewById(rootView, id);
      if (callAction == null) {
        break missingId;
      }

      id = R.id.emailAction;
      ImageButton emailAction = ViewBindings.findChildViewById(rootView, id);
      if (emailAction == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.messengerAction;
      ImageButton messengerAction = ViewBindings.findChildViewById(rootView, id);
      if (messengerAction == null) {
        break missingId;
      }

      id = R.id.telegramAction;
      ImageButton telegramAction = ViewBindings.findChildViewById(rootView, id);
      if (telegramAction == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.viberAction;
      ImageButton viberAction = ViewBindings.findChildViewById(rootView, id);
      if (viberAction == null) {
        break missingId;
      }

      id = R.id.whatsappAction;
      ImageButton whatsappAction = ViewBindings.findChildViewById(rootView, id);
      if (whatsappAction == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast still throws a ClassCastException
      // if rootView is not a ScrollView.
      return new ActivityAssistanceBinding((ScrollView) rootView, button12, button7, button9,
          callAction, emailAction, imageView2, linearLayout5, messengerAction, telegramAction,
          textView62, viberAction, whatsappAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
