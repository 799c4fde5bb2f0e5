/*
 * Binds the add_secondary_account_input_alert_dialog layout: a RelativeLayout root holding three
 * TextInputLayout fields, cancel and create MaterialButtons, a ProgressBar and a title TextView.
 * An instance comes either from inflate, which builds the tree first, or from bind on an existing
 * view. In both cases bind resolves the seven children in a fixed order and fails on the first
 * absent one, so every public field of a returned binding is non-null.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class AddSecondaryAccountInputAlertDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextInputLayout accessText;

    @NonNull
    public final MaterialButton cancelBtn;

    @NonNull
    public final MaterialButton createBtn;

    @NonNull
    public final TextInputLayout email;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextInputLayout roleText;

    @NonNull
    public final TextView title;

    /**
     * Private so that only bind can create a binding, and only after all seven lookups succeed.
     */
    private AddSecondaryAccountInputAlertDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputLayout accessText, @NonNull MaterialButton cancelBtn,
            @NonNull MaterialButton createBtn, @NonNull TextInputLayout email,
            @NonNull ProgressBar progressBar, @NonNull TextInputLayout roleText,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.accessText = accessText;
        this.cancelBtn = cancelBtn;
        this.createBtn = createBtn;
        this.email = email;
        this.progressBar = progressBar;
        this.roleText = roleText;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddSecondaryAccountInputAlertDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddSecondaryAccountInputAlertDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Attaching happens only through the addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.add_secondary_account_input_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddSecondaryAccountInputAlertDialogBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the exception after the labeled block names
        // the view that was missing.
        int id;
        // A null lookup breaks out past the return. For instance, if access_text and cancel_btn
        // resolve but create_btn does not, id is R.id.create_btn at the break and the remaining
        // four ids are never checked.
        missingId: {
            id = R.id.access_text;
            TextInputLayout accessText = ViewBindings.findChildViewById(rootView, id);
            if (accessText == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.create_btn;
            MaterialButton createBtn = ViewBindings.findChildViewById(rootView, id);
            if (createBtn == null) {
                break missingId;
            }

            id = R.id.email;
            // The email id is also looked up in other layouts. The search is scoped to rootView,
            // so only this dialog's view is returned.
            TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.role_text;
            TextInputLayout roleText = ViewBindings.findChildViewById(rootView, id);
            if (roleText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Assumes the layout root is a RelativeLayout. A view from a layout with a different
            // root type throws ClassCastException here.
            return new AddSecondaryAccountInputAlertDialogBinding((RelativeLayout) rootView,
                    accessText, cancelBtn, createBtn, email, progressBar, roleText, title);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
