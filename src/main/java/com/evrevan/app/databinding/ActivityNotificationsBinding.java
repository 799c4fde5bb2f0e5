/*
 * Holds the four views of the activity_notifications layout under a LinearLayout root. Either
 * inflate method creates the tree and passes it to bind, and bind can also take a tree that was
 * built elsewhere. bind returns a binding only when all four ids resolve; otherwise it throws and
 * names the first id in its order that is absent.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-cased forms of the layout ids, so this field is emptyTextview while its
   * id is empty_textview. Search the layout by id, not by field name.
   */
  @NonNull
  public final TextView emptyTextview;

  @NonNull
  public final TextView noteForNotificationActivity;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final ProgressBar progressBarActivityNotifications;

  /**
   * Called only from bind once all four lookups have succeeded; the two TextView parameters come
   * first, and swapping them would compile unnoticed.
   */
  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTextview, @NonNull TextView noteForNotificationActivity,
      @NonNull RecyclerView notificationRecyclerView,
      @NonNull ProgressBar progressBarActivityNotifications) {
    this.rootView = rootView;
    this.emptyTextview = emptyTextview;
    this.noteForNotificationActivity = noteForNotificationActivity;
    this.notificationRecyclerView = notificationRecyclerView;
    this.progressBarActivityNotifications = progressBarActivityNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets up the root's layout params here. Attaching happens
    // separately, and passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null leaves this block with id pointing at
    // that view. Example: with notification_recyclerView missing, id holds it and
    // progressBarActivityNotifications is never looked up.
    missingId: {
      id = R.id.empty_textview;
      TextView emptyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextview == null) {
        break missingId;
      }

      id = R.id.note_for_notification_activity;
      TextView noteForNotificationActivity = ViewBindings.findChildViewById(rootView, id);
      if (noteForNotificationActivity == null) {
        break missingId;
      }

      id = R.id.notification_recyclerView;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBarActivityNotifications;
      ProgressBar progressBarActivityNotifications = ViewBindings.findChildViewById(rootView, id);
      if (progressBarActivityNotifications == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNotificationsBinding((LinearLayout) rootView, emptyTextview,
          noteForNotificationActivity, notificationRecyclerView, progressBarActivityNotifications);
    }
    // The message carries the resource name of id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
