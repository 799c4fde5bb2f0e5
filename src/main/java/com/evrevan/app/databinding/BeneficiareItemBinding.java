/*
 * Binds the beneficiare_item layout: a RelativeLayout root and two required TextViews. inflate
 * creates the tree and passes it to bind, which finds both text views in order and returns a
 * binding only when both exist. Otherwise it throws naming the first missing id.
 */
package com.evrevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevan.app.R;

public final class BeneficiareItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView beneficiareNameTextItemRow;

    @NonNull
    public final TextView beneficiareNumAssureTextItemRow;

    /**
     * Private, so instances exist only after bind has found both text views.
     */
    private BeneficiareItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView beneficiareNameTextItemRow,
            @NonNull TextView beneficiareNumAssureTextItemRow) {
        this.rootView = rootView;
        this.beneficiareNameTextItemRow = beneficiareNameTextItemRow;
        this.beneficiareNumAssureTextItemRow = beneficiareNumAssureTextItemRow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BeneficiareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BeneficiareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent lends only layout parameters. When attachToParent is true,
        // addView attaches the row and parent must be non-null.
        View root = inflater.inflate(R.layout.beneficiare_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeneficiareItemBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it holding the id that was not found.
        int id;
        // A null lookup breaks out of this block and falls through to the throw. If the name view
        // is present but the other is not, id is R.id.beneficiare_num_assure_text_item_row at the
        // break.
        missingId: {
            id = R.id.beneficiare_name_text_item_row;
            TextView beneficiareNameTextItemRow = ViewBindings.findChildViewById(rootView, id);
            if (beneficiareNameTextItemRow == null) {
                break missingId;
            }

            id = R.id.beneficiare_num_assure_text_item_row;
            TextView beneficiareNumAssureTextItemRow = ViewBindings.findChildViewById(rootView, id);
            if (beneficiareNumAssureTextItemRow == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new BeneficiareItemBinding((RelativeLayout) rootView, beneficiareNameTextItemRow,
                    beneficiareNumAssureTextItemRow);
        }
        // getResourceName maps the numeric id to its package:type/entry name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
