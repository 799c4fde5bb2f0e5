/*
 * Binds the bor_list_item layout: a RelativeLayout root with four required TextViews. inflate
 * creates the row and passes it to bind. bind looks up the four text views in a fixed order, then
 * returns a binding when all are present, or throws naming the first missing id.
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

public final class BorListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView countFactureBorItemText;

    @NonNull
    public final TextView montBotListItemText;

    @NonNull
    public final TextView nBorBorListItemText;

    @NonNull
    public final TextView textView35;

    /**
     * Private. bind is the only caller, so every field of a binding refers to a found view.
     */
    private BorListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView countFactureBorItemText, @NonNull TextView montBotListItemText,
            @NonNull TextView nBorBorListItemText, @NonNull TextView textView35) {
        this.rootView = rootView;
        this.countFactureBorItemText = countFactureBorItemText;
        this.montBotListItemText = montBotListItemText;
        this.nBorBorListItemText = nBorBorListItemText;
        this.textView35 = textView35;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BorListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned row itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BorListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only provides layout parameters. addView attaches it when
        // asked and throws if parent is null at that point.
        View root = inflater.inflate(R.layout.bor_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BorListItemBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so at a break it holds exactly the id that returned null.
        int id;
        // A null lookup breaks out of this block, skipping the return and reaching the throw. If
        // count_facture_bor_item_text and mont_bot_list_item_text are found but
        // n_bor_bor_list_item_text is not, id is R.id.n_bor_bor_list_item_text and textView35 is
        // never searched for.
        missingId: {
            id = R.id.count_facture_bor_item_text;
            TextView countFactureBorItemText = ViewBindings.findChildViewById(rootView, id);
            if (countFactureBorItemText == null) {
                break missingId;
            }

            id = R.id.mont_bot_list_item_text;
            TextView montBotListItemText = ViewBindings.findChildViewById(rootView, id);
            if (montBotListItemText == null) {
                break missingId;
            }

            id = R.id.n_bor_bor_list_item_text;
            TextView nBorBorListItemText = ViewBindings.findChildViewById(rootView, id);
            if (nBorBorListItemText == null) {
                break missingId;
            }

            id = R.id.textView35;
            // A view with this id that is not a TextView makes the typed assignment throw
            // ClassCastException rather than yield null.
            TextView textView35 = ViewBindings.findChildViewById(rootView, id);
            if (textView35 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout. All four text
            // arguments share a type, so their order must follow the constructor's.
            return new BorListItemBinding((RelativeLayout) rootView, countFactureBorItemText,
                    montBotListItemText, nBorBorListItemText, textView35);
        }
        // getResourceName maps the numeric id to its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
