/*
 * Holds typed references to the LinearLayout root and the single required Button of the
 * activity_thank_you layout. Both inflate overloads end in bind, which finds the button or throws,
 * so a returned binding never has a null field.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityThankYouBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button2;

    private ActivityThankYouBinding(@NonNull LinearLayout rootView, @NonNull Button button2) {
        this.rootView = rootView;
        this.button2 = button2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout parameters. Attaching is
        // the separate addView step, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_thank_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThankYouBinding bind(@NonNull View rootView) {
        Button button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
        if (button2 == null) {
            String missingId = rootView.getResources().getResourceName(R.id.button2);
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message shows which view was absent.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityThankYouBinding((LinearLayout) rootView, button2);
    }
}
