/*
 * Binds the bor_config_alert_dialog_layout: a ScrollView root with eleven required children,
 * namely four RadioButtons, two RadioGroups, cancel and submit MaterialButtons and three
 * TextViews. inflate builds the tree and calls bind. bind searches for the children one at a time
 * in a fixed order and stops at the first that is absent. A returned binding therefore has every
 * field non-null, and a failure reports only the first missing id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;
import com.google.android.material.button.MaterialButton;

public final class BorConfigAlertDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RadioButton allRadioButton;

    @NonNull
    public final MaterialButton cancelBtn;

    @NonNull
    public final RadioButton dateDeSoinRadioButton;

    @NonNull
    public final RadioButton dateFactureRadioButton;

    @NonNull
    public final RadioButton moreThanTenDaysRadioButton;

    @NonNull
    public final RadioGroup orderByRadioGroup;

    @NonNull
    public final RadioGroup showRadioGroup;

    @NonNull
    public final MaterialButton submitBtn;

    @NonNull
    public final TextView textView102;

    @NonNull
    public final TextView textView59;

    @NonNull
    public final TextView textView86;

    /**
     * Private. Only bind constructs a binding, after all eleven lookups have returned views.
     */
    private BorConfigAlertDialogLayoutBinding(@NonNull ScrollView rootView,
            @NonNull RadioButton allRadioButton, @NonNull MaterialButton cancelBtn,
            @NonNull RadioButton dateDeSoinRadioButton,
            @NonNull RadioButton dateFactureRadioButton,
            @NonNull RadioButton moreThanTenDaysRadioButton,
            @NonNull RadioGroup orderByRadioGroup, @NonNull RadioGroup showRadioGroup,
            @NonNull MaterialButton submitBtn, @NonNull TextView textView102,
            @NonNull TextView textView59, @NonNull TextView textView86) {
        this.rootView = rootView;
        this.allRadioButton = allRadioButton;
        this.cancelBtn = cancelBtn;
        this.dateDeSoinRadioButton = dateDeSoinRadioButton;
        this.dateFactureRadioButton = dateFactureRadioButton;
        this.moreThanTenDaysRadioButton = moreThanTenDaysRadioButton;
        this.orderByRadioGroup = orderByRadioGroup;
        this.showRadioGroup = showRadioGroup;
        this.submitBtn = submitBtn;
        this.textView102 = textView102;
        this.textView59 = textView59;
        this.textView86 = textView86;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BorConfigAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller must place the returned root in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BorConfigAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Attachment happens only through addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bor_config_alert_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BorConfigAlertDialogLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break the error names the view that was
        // absent.
        int id;
        // Every failed lookup breaks out of this labeled block past the return. For example, if
        // the first four views resolve but moreThanTenDaysRadioButton does not, id is
        // R.id.moreThanTenDaysRadioButton at the break and the last six ids are never checked.
        missingId: {
            id = R.id.allRadioButton;
            RadioButton allRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (allRadioButton == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            // cancel_btn, submit_btn, orderByRadioGroup, textView102 and textView59 name the same
            // ids used in other layouts. Each lookup is scoped to this rootView, so only this
            // dialog's views are returned.
            MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.dateDeSoinRadioButton;
            RadioButton dateDeSoinRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (dateDeSoinRadioButton == null) {
                break missingId;
            }

            id = R.id.dateFactureRadioButton;
            RadioButton dateFactureRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (dateFactureRadioButton == null) {
                break missingId;
            }

            id = R.id.moreThanTenDaysRadioButton;
            RadioButton moreThanTenDaysRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (moreThanTenDaysRadioButton == null) {
                break missingId;
            }

            id = R.id.orderByRadioGroup;
            // Both RadioGroups are looked up separately from the RadioButtons. A view with this id
            // that is not a RadioGroup makes the typed assignment throw ClassCastException.
            RadioGroup orderByRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (orderByRadioGroup == null) {
                break missingId;
            }

            id = R.id.showRadioGroup;
            RadioGroup showRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (showRadioGroup == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.textView102;
            TextView textView102 = ViewBindings.findChildViewById(rootView, id);
            if (textView102 == null) {
                break missingId;
            }

            id = R.id.textView59;
            TextView textView59 = ViewBindings.findChildViewById(rootView, id);
            if (textView59 == null) {
                break missingId;
            }

            id = R.id.textView86;
            TextView textView86 = ViewBindings.findChildViewById(rootView, id);
            if (textView86 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ScrollView. The argument order must
            // match the constructor's parameter order, since several arguments share a type.
            return new BorConfigAlertDialogLayoutBinding((ScrollView) rootView, allRadioButton,
                    cancelBtn, dateDeSoinRadioButton, dateFactureRadioButton,
                    moreThanTenDaysRadioButton, orderByRadioGroup, showRadioGroup, submitBtn,
                    textView102, textView59, textView86);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
