/*
 * Binds the beneficiare_config_alert_dialog_layout: a ScrollView root with cancel and submit
 * MaterialButtons, a RadioGroup, two RadioButtons and two TextViews. inflate creates the tree and
 * delegates to bind. bind looks each child up by id in the same order as the fields, and either
 * returns a fully populated binding or throws a NullPointerException naming the first absent id.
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

public final class BeneficiareConfigAlertDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton cancelBtn;

    @NonNull
    public final RadioButton montTotalRadioButton;

    @NonNull
    public final RadioButton numFacturesRadioButton;

    @NonNull
    public final RadioGroup orderByRadioGroup;

    @NonNull
    public final MaterialButton submitBtn;

    @NonNull
    public final TextView textView102;

    @NonNull
    public final TextView textView59;

    /**
     * Private. bind is the only caller, and it passes only views it has already found.
     */
    private BeneficiareConfigAlertDialogLayoutBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton cancelBtn, @NonNull RadioButton montTotalRadioButton,
            @NonNull RadioButton numFacturesRadioButton, @NonNull RadioGroup orderByRadioGroup,
            @NonNull MaterialButton submitBtn, @NonNull TextView textView102,
            @NonNull TextView textView59) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.montTotalRadioButton = montTotalRadioButton;
        this.numFacturesRadioButton = numFacturesRadioButton;
        this.orderByRadioGroup = orderByRadioGroup;
        this.submitBtn = submitBtn;
        this.textView102 = textView102;
        this.textView59 = textView59;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BeneficiareConfigAlertDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching. The caller must add the root to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BeneficiareConfigAlertDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater. addView below does that when attachToParent
        // is true, and parent must then be non-null or a NullPointerException follows.
        View root = inflater.inflate(R.layout.beneficiare_config_alert_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeneficiareConfigAlertDialogLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so at a break it holds exactly the id that returned null.
        int id;
        // Each null result breaks out of this labeled block to the throw below. For example, with
        // cancel_btn, montTotalRadioButton and numFacturesRadioButton present but
        // orderByRadioGroup absent, id is R.id.orderByRadioGroup at the break, and submit_btn and
        // both text views are never searched for.
        missingId: {
            id = R.id.cancel_btn;
            MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.montTotalRadioButton;
            // The RadioButtons are bound as separate fields, independent of the orderByRadioGroup
            // field. Which one is checked is not read here.
            RadioButton montTotalRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (montTotalRadioButton == null) {
                break missingId;
            }

            id = R.id.numFacturesRadioButton;
            RadioButton numFacturesRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (numFacturesRadioButton == null) {
                break missingId;
            }

            id = R.id.orderByRadioGroup;
            // If the view with this id is not a RadioGroup, the typed assignment throws
            // ClassCastException rather than yielding null.
            RadioGroup orderByRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (orderByRadioGroup == null) {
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

            // Throws ClassCastException if the root is not a ScrollView.
            return new BeneficiareConfigAlertDialogLayoutBinding((ScrollView) rootView, cancelBtn,
                    montTotalRadioButton, numFacturesRadioButton, orderByRadioGroup, submitBtn,
                    textView102, textView59);
        }
        // getResourceName resolves the numeric id to its package:type/entry name, so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
