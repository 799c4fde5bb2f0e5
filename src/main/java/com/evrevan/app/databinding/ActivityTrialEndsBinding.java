/*
 * Wraps the activity_trial_ends layout, whose only bound view is its ConstraintLayout root, so
 * inflating and binding need no child lookups.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrevan.app.R;

public final class ActivityTrialEndsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityTrialEndsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrialEndsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrialEndsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only contributes layout parameters. addView attaches it when
        // asked and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_trial_ends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrialEndsBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null view is rejected here
        // with a NullPointerException naming the parameter, before the cast can run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a ConstraintLayout, such as the root of
        // another layout.
        return new ActivityTrialEndsBinding((ConstraintLayout) rootView);
    }
}
