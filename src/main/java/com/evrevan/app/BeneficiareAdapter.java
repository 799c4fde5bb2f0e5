/*
 * Backs a RecyclerView of beneficiary rows, each row a ContentValues map of database columns. Rows
 * arrive through the constructor or add, which appends to the current list or adopts the given
 * one, and clear empties it; both then redraw every row with notifyDataSetChanged.
 * onBindViewHolder fills a row_malade view from one map, hides the total amount for the seller
 * role, and makes a tap start MaladDetailActivity with the row's names and insurance numbers as
 * extras. BeneficiareHolder looks up the row's views once so that binding does no lookups.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.database.models.Beneficiaire;

import java.util.List;

public class BeneficiareAdapter extends RecyclerView.Adapter<BeneficiareAdapter.BeneficiareHolder> {


    /**
     * Used both as the Intent's context and to start the detail activity when a row is tapped.
     */
    final FragmentActivity mContext;
    List<ContentValues> mValues;

    public BeneficiareAdapter(FragmentActivity context, List<ContentValues> values) {
        mValues = values;
        mContext = context;
    }

    /**
     * Leaves mValues null, so getItemCount reports 0 until add supplies a list.
     */
    public BeneficiareAdapter(FragmentActivity mContext) {
        this.mContext = mContext;
    }

    public void add(List<ContentValues> beneficiaires) {
        // When no list exists yet, the given list object itself is kept rather than copied, so
        // later add and clear calls change the caller's list too.
        if (mValues != null)
            mValues.addAll(beneficiaires);
        else
            mValues = beneficiaires;
        notifyDataSetChanged();
    }

    /**
     * This empties the list and calls notifyDataSetChanged, as add does, so rows on screen are
     * removed.
     */
    public void clear() {
        if (mValues != null)
            mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public BeneficiareHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout view you have created for the list rows here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_malade, parent, false);
        return new BeneficiareHolder(view);
    }


    @Override
    public void onBindViewHolder(final BeneficiareHolder holder, int position) {

        // getItemCount returns 0 while mValues is null, so binding only happens once a list
        // exists.
        ContentValues val = mValues.get(position);

        final String n_assure = val.getAsString(Beneficiaire.N_ASSURE);
        final String rang_ad = val.getAsString(Beneficiaire.RANG_AD);
        final String nom = val.getAsString("NOM");
        final String prenom = val.getAsString("PRENOM");
        final String nom_assure = val.getAsString("NOM_ASSURE");
        final String prenom_assure = val.getAsString("PRENOM_ASSURE");

        String montTotalValue = val.getAsString("MONT_TOTAL");
        String numFactures = val.getAsString("NUM_FACTURES");


        if (holder.name != null) {
            holder.name.setText(val.getAsString(Beneficiaire.NOMPRE));
        }


        if (holder.n_assure != null) {
            // Joins the insured number and the rank with a dash; for example, N_ASSURE 123 and
            // RANG_AD 2 show as 123-2, and a missing column prints as null.
            holder.n_assure.setText(n_assure + "-" + rang_ad);
        }



        // Visibility is set in both branches because holders are reused across rows, so a hidden
        // amount from one binding would otherwise carry over to the next. The amount text below is
        // still set even when it is hidden.
        if (MyUtils.getUserRole(holder.itemView.getContext()) == MyUtils.Role.VENDEUR) {
            holder.montTotal.setVisibility(View.GONE);
        } else {
            holder.montTotal.setVisibility(View.VISIBLE);
        }
        // The raw column string goes through MyUtils.currencyFormat before " DA" is appended.
        holder.montTotal.setText(MyUtils.currencyFormat(montTotalValue) + " DA");
        holder.numFactures.setText(numFactures + " Factures");


        // The lambda captures this binding's final locals, so a tap sends the values of the row
        // currently shown; rebinding the holder replaces the listener.
        if (holder.parent != null)
            holder.parent.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, MaladDetailActivity.class);
                intent.putExtra("NOM", nom);
                intent.putExtra("PRENOM", prenom);
                intent.putExtra("N_ASSURE", n_assure);
                intent.putExtra("RANG_AD", rang_ad);
                intent.putExtra("NOM_ASSURE", nom_assure);
                intent.putExtra("PRENOM_ASSURE", prenom_assure);
                mContext.startActivity(intent);
            });
    }

    @Override
    public int getItemCount() {
        return mValues != null ? mValues.size() : 0;
    }

    class BeneficiareHolder extends RecyclerView.ViewHolder {

        public Button appelButton;
        public Button smsButton;
        public Button detailButton;

        final View parent;

        final TextView name;
        final TextView n_assure;
        /**
         * montTotal and numFactures are used without null checks during binding, unlike name and
         * n_assure, so row_malade must contain both of these ids.
         */
        TextView montTotal;
        TextView numFactures;


        public BeneficiareHolder(View parent) {
            super(parent);
            this.parent = parent;

            name = (TextView) parent.findViewById(R.id.assureNameTextView);
            montTotal = (TextView) parent.findViewById(R.id.montTotalTextView);
            numFactures = (TextView) parent.findViewById(R.id.numFacturesTextView);
            n_assure = (TextView) parent.findViewById(R.id.maladeChroniqueNumberAssureTextview);
        }
    }
}
