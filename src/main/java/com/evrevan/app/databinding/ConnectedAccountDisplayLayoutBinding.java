/*
 * Binds the connected_account_display_layout: a MaterialCardView root holding an email TextView
 * and a profile ImageView. inflate builds the card and delegates to bind. bind finds both children
 * in order and throws naming the first absent id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ConnectedAccountDisplayLayoutBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView email;

    @NonNull
    public final ImageView profileImg;

    /**
     * Private, so a binding exists only once bind has found both child views.
     */
    private ConnectedAccountDisplayLayoutBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView email, @NonNull ImageView profileImg) {
        this.rootView = rootView;
        this.email = email;
        this.profileImg = profileImg;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectedAccountDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectedAccountDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout parameters. When attachToParent is
        // true, addView attaches the card and parent must be non-null.
        View root = inflater.inflate(R.layout.connected_account_display_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectedAccountDisplayLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break leaves it naming the missing view.
        int id;
        missingId: {
            id = R.id.email;
            // R.id.email is shared with other layouts where it may be another view type. Here the
            // view must be a TextView, or the typed assignment throws ClassCastException.
            TextView email = ViewBindings.findChildViewById(rootView, id);
            // A null result breaks out to the throw. If email is found but profile_img is not, id
            // is R.id.profile_img at the break.
            if (email == null) {
                break missingId;
            }

            id = R.id.profile_img;
            ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
            if (profileImg == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a MaterialCardView.
            return new ConnectedAccountDisplayLayoutBinding((MaterialCardView) rootView, email,
                    profileImg);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
