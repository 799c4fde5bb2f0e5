/*
 * Shows a list of factures, held as ContentValues, in a RecyclerView that may be led by a summary
 * header. Except for the holders, each method checks the user role from MyUtils. For a non-VENDEUR
 * user with mWithSummary set, position 0 is the header and item position p shows element p-1 of
 * mValues. A VENDEUR user never gets a header and sees element p at position p. mIsInBorFragmaent
 * selects the BOR layouts and switches the header between BOR totals with fees and a per-centre
 * count. Tapping an item opens FactureDetailPagerActivity with the whole list and the tapped
 * index.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.database.models.Facture;
import com.evrevan.app.database.models.Specialite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFactureRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These are the view types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;

    /**
     * true when the list is shown in the BOR fragment
     */
    boolean mIsInBorFragmaent = false;
    /**
     * to control the display of a summary card as the first item
     * it will display the summary cart in the case of BOR
     * it will display the number of factures in the case of facture history
     */
    boolean mWithSummary = true;

    private List<ContentValues> mValues;
    private Context mContext;
    /**
     * Shown as the extraction date in the BOR header. Only the constructor that takes a String
     * sets it; otherwise it stays null.
     */
    private String mDateExtraction;

    public MyFactureRecyclerViewAdapter(Context context) {
        this.mContext = context;
        mValues = new ArrayList<ContentValues>();
    }

    /**
     * mWithSummary is set to true, the field default, so non-VENDEUR users get a header.
     */
    public MyFactureRecyclerViewAdapter(Context context, Boolean isInBor) {
        this(context);
        mIsInBorFragmaent = isInBor;
        mWithSummary = true;
    }

    public MyFactureRecyclerViewAdapter(Context context, Boolean isInBor, Boolean withSummary) {
        this(context);
        mIsInBorFragmaent = isInBor;
        mWithSummary = withSummary;
    }

    public MyFactureRecyclerViewAdapter(Context context, Boolean isInBor, String satMysession) {
        this(context);
        mIsInBorFragmaent = isInBor;
        mWithSummary = true;
        mDateExtraction = satMysession;
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must trigger a refresh.
     * add(Object) below does notify.
     */
    public void add(ArrayList<ContentValues> list) {
        mValues.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = null;
            if (mIsInBorFragmaent)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facture_item_bor, parent, false);
            else
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facture_item, parent, false);

            return new ViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = null;
            if (mIsInBorFragmaent)
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_collection_facture_overview_bor, parent, false);
            else
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_collection_facture_overview, parent, false);

            return new HeaderViewHolder(view);
        }
        // Reached only if getItemViewType returns a type other than the two constants.
        throw new RuntimeException("there is no type that matches the type" + viewType + " make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hr, int position) {

        if (hr instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) hr;
            // This index mapping must match getItemViewType and getItemCount. For example, for a
            // PHARMACIEN with summary, position 3 binds element 2 of mValues, because position 0
            // is the header.
            if (MyUtils.getUserRole(mContext) == MyUtils.Role.VENDEUR)
                holder.mItem = mValues.get(position);
            else
                holder.mItem = mValues.get(mWithSummary ? position - 1 : position);

            String name = holder.mItem.getAsString("NOM") + " " + holder.mItem.getAsString("PRENOM");
            // getAsString yields null for a missing column, and string concatenation turns that
            // into the text "null". This test catches it and shows "(sans nom)" instead.
            holder.mCardId.setText(name.contains("null") ? "(sans nom)" : MyUtils.buitifyName(name));

            String nAssure = holder.mItem.getAsString("N_ASSURE") + "-" + holder.mItem.getAsString("RANG_AD");
            holder.mNAssure.setText(nAssure);

            holder.mNFacture.setText(holder.mItem.getAsString("N_FACTURE"));


            // mutate() gives this row its own copy of the drawable, so recoloring one badge does
            // not recolor other views that share the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.mSpeciality.getBackground().mutate();
            if (mContext != null)
                gradientDrawable.setColor(Specialite.getColor(mContext, holder.mItem.getAsString(Specialite.SP)));
            holder.mSpeciality.setText(holder.mItem.getAsString(Facture.SPECIALITE));
            holder.mDateSoinText.setText(MyUtils.correctDateFormat(holder.mItem.getAsString(Facture.DATE_FACTURE)));
            holder.mMontFacture.setText(String.format("%s", MyUtils.currencyFormat(holder.mItem.getAsString(Facture.MONT_FACT))));
            // BOR rows show the vignette count. Other rows show the centre badge, colored and
            // labeled from Facture.CENTRE.
            if (mIsInBorFragmaent)
                holder.nombreDeVigneetteFactureText.setText(holder.mItem.getAsString("VIGNETTE"));
            else {
                GradientDrawable gradientDrawableCentre = (GradientDrawable) holder.mCentre.getBackground().mutate();
                if (mContext != null)
                    gradientDrawableCentre.setColor(Specialite.getColor(mContext, holder.mItem.getAsString(Facture.CENTRE)));
                holder.mCentre.setText(MyUtils.getCenter(holder.mItem.getAsString(Facture.CENTRE)));
            }

            // The lambda captures this bind's position. The detail index subtracts one for the
            // header under the same rule as the item lookup above, so position 3 for a PHARMACIEN
            // with summary opens index 2.
            holder.mView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, FactureDetailPagerActivity.class);
                // The whole list goes into the intent, so the detail pager can move across all
                // factures, not only the tapped one.
                intent.putExtra("factures", (Serializable) mValues);
                if (MyUtils.getUserRole(mContext) == MyUtils.Role.VENDEUR)
                    intent.putExtra("key_selected_facture_index", position);
                else
                    intent.putExtra("key_selected_facture_index", position - (mWithSummary ? 1 : 0));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            });
        } else if (hr instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) hr;

            TextView factureCount = holder.mView.findViewById(R.id.facture_count_text);
            TextView montOfficine = holder.mView.findViewById(R.id.mont_officine_text);
            TextView montAssure = holder.mView.findViewById(R.id.mont_assure_text);
            TextView montMaj = holder.mView.findViewById(R.id.mont_maj_text);
            TextView montFeil = holder.mView.findViewById(R.id.mont_feil_text);
            TextView montBor = holder.mView.findViewById(R.id.mont_bor_text);


            // The MAJ amount and its label, textView45, are visible only to PHARMACIEN users.
            montMaj.setVisibility(MyUtils.getUserRole(holder.itemView.getContext()) == MyUtils.Role.PHARMACIEN?View.VISIBLE:View.GONE);
            TextView textView45 = ((TextView) holder.mView.findViewById(R.id.textView45));
            textView45.setVisibility(MyUtils.getUserRole(holder.itemView.getContext()) == MyUtils.Role.PHARMACIEN?View.VISIBLE:View.GONE);



            // The totals are computed over the whole of mValues.
            double sumMontOfficine = Facture.somMontOfficine(mValues);
            double sumMontAssure = Facture.somMontAssure(mValues);
            double sumMontMaj = Facture.somMontMT_MAJ(mValues);


            montOfficine.setText(MyUtils.currencyFormat(sumMontOfficine));
            montMaj.setText(MyUtils.currencyFormat(sumMontMaj));

            if (mIsInBorFragmaent) {
                // The BOR fee is a flat 5 per facture. For 3 factures, the fee is 15 and the BOR
                // total is the officine sum plus the MAJ sum plus 15.
                montFeil.setText(MyUtils.currencyFormat((double) (mValues.size() * 5)));
                montBor.setText(MyUtils.currencyFormat(sumMontOfficine + sumMontMaj + mValues.size() * 5));
                factureCount.setText(mValues.size() + " Factures");
                TextView dateExtract = holder.mView.findViewById(R.id.date_extract_text);
                dateExtract.setText(mDateExtraction);
            } else {
                String text = mValues.size() + " Factures";
                int[] counts = MyUtils.getCentresCount(mValues);
                int cnas = counts[0];
                int casnos = counts[1];
                int hc = counts[2];

                // Each centre count is appended only when it is above zero. For example, 5
                // factures with counts 3, 2 and 0 give "5 Factures (CNAS: 3 | CASNOS: 2)".
                String s = text + " (" + (cnas > 0 ? "CNAS: " + cnas : "") + (casnos > 0 ? " | CASNOS: " + casnos : "") + (hc > 0 ? " | Hors Chifa: " + hc : "") + ")";
                factureCount.setText(s);
            }

            montAssure.setText(MyUtils.currencyFormat(sumMontAssure));


        }
    }

    @Override
    public int getItemCount() {


        // The header slot is counted only for non-VENDEUR users with mWithSummary set, matching
        // getItemViewType.
        if (MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR)
            return mValues.size() + (mWithSummary ? 1 : 0);
        else
            return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR && mWithSummary) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        } else
            return TYPE_ITEM;


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mCardId;
        public final TextView mNFacture;
        public final TextView mNAssure;
        public final TextView mSpeciality;
        public final TextView mCentre;
        public final TextView mDateSoinText;
        public final TextView mMontFacture;
        public final TextView nombreDeVigneetteFactureText;
        public ContentValues mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mCardId = (TextView) view.findViewById(R.id.cart_id_text);
            mNFacture = (TextView) view.findViewById(R.id.nFactureText);
            mNAssure = (TextView) view.findViewById(R.id.nAssureText);
            mSpeciality = (TextView) view.findViewById(R.id.factureItemSpeciality);
            mCentre = (TextView) view.findViewById(R.id.factureItemCentre);
            mDateSoinText = (TextView) view.findViewById(R.id.dateSoinText);
            mMontFacture = (TextView) view.findViewById(R.id.montFactureText);
            nombreDeVigneetteFactureText = (TextView) view.findViewById(R.id.nombreDeVigneetteFactureText);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }
    }

    /**
     * Expects an ArrayList of ContentValues, and any other type fails the cast. It appends the
     * items and redraws.
     */
    public void add(Object item) {
        mValues.addAll((ArrayList<ContentValues>) item);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to that
     * list show up in the adapter.
     */
    public void replace(List factures) {
        mValues = factures;
        notifyDataSetChanged();
    }

}
