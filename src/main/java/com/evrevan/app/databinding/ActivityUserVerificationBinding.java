/*
 * Binds the activity_user_verification layout: a ScrollView root and four required buttons.
 * inflate builds the view tree and passes it to bind. bind resolves the buttons one by one in a
 * fixed order, then either returns a binding holding all four or throws naming the first id it
 * could not find.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class ActivityUserVerificationBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button button8;

    @NonNull
    public final Button managerButton;

    @NonNull
    public final Button pharmacieButton;

    @NonNull
    public final Button veundeurButton;

    /**
     * Private. Only bind calls it, after every lookup has returned a view.
     */
    private ActivityUserVerificationBinding(@NonNull ScrollView rootView, @NonNull Button button8,
            @NonNull Button managerButton, @NonNull Button pharmacieButton,
            @NonNull Button veundeurButton) {
        this.rootView = rootView;
        this.button8 = button8;
        this.managerButton = managerButton;
        this.pharmacieButton = pharmacieButton;
        this.veundeurButton = veundeurButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout parameters. addView then
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_user_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserVerificationBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was absent.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw. For example, if button8 is found but managerButton is not, id
        // equals R.id.managerButton on exit and the last two buttons are never looked up.
        missingId: {
            id = R.id.button8;
            Button button8 = ViewBindings.findChildViewById(rootView, id);
            if (button8 == null) {
                break missingId;
            }

            id = R.id.managerButton;
            Button managerButton = ViewBindings.findChildViewById(rootView, id);
            if (managerButton == null) {
                break missingId;
            }

            id = R.id.pharmacieButton;
            Button pharmacieButton = ViewBindings.findChildViewById(rootView, id);
            if (pharmacieButton == null) {
                break missingId;
            }

            id = R.id.veundeurButton;
            Button veundeurButton = ViewBindings.findChildViewById(rootView, id);
            if (veundeurButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ScrollView, as with a view taken from
            // another layout.
            return new ActivityUserVerificationBinding((ScrollView) rootView, button8,
                    managerButton, pharmacieButton, veundeurButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
