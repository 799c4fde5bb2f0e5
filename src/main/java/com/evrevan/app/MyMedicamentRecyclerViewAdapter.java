/*
 * Binds medicament rows held in a JSONArray to row_medicament_layout views. Each row shows the
 * name with dosage and packaging, the quantity, the treatment duration, the price and the insured
 * amount. The array is supplied only through replace, which swaps it and redraws; until then the
 * list is empty.
 */
package com.evrevan.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMedicamentRecyclerViewAdapter extends RecyclerView.Adapter<MyMedicamentRecyclerViewAdapter.ViewHolder> {

    private JSONArray itemsJsonArray;

    public void replace(JSONArray itemsJsonArray) {
        this.itemsJsonArray = itemsJsonArray;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_medicament_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        try {
            // JSONArray.get throws JSONException for an index past the end of the array, and the
            // catch below handles that too.
            holder.mItem = (JSONObject) itemsJsonArray.get(position);

            String dosage = "";
            String forme = "";
            String duree = "";

            // Optional fields default to empty text when they are absent or JSON null.
            // NOM_COMMERCIAL, QUANT, PRIX and MONT_ASS are read with getString, which throws if
            // the key is missing.
            if (!holder.mItem.isNull("DOSAGE"))
                dosage = holder.mItem.getString("DOSAGE");
            if (!holder.mItem.isNull("CONDITIONNEMENT"))
                forme = holder.mItem.getString("CONDITIONNEMENT");
            if (!holder.mItem.isNull("DUREE_TRAIT"))
                duree = holder.mItem.getString("DUREE_TRAIT");

            String nomCommercial = holder.mItem.getString("NOM_COMMERCIAL");
            String qte = holder.mItem.getString("QUANT");

            holder.nomTextView.setText(nomCommercial + " " + (dosage != null ? dosage : "")
                    + " " + (forme != null ? forme : ""));

            // For example, QUANT "2" and DUREE_TRAIT "7" show "2 Unites" and "7 Jours". A missing
            // duration shows " Jours".
            holder.qteTextView.setText(qte + " Unites");
            holder.dureeTextView.setText(duree + " Jours");

            holder.mPrixView.setText(MyUtils.currencyFormatWithoutDA(holder.mItem.getString("PRIX")));
            // The insured amount is shown with a leading "- ".
            holder.mTarifView.setText("- " + MyUtils.currencyFormatWithoutDA(holder.mItem.getString("MONT_ASS")));

        } catch (JSONException e) {
            // A failed read stops binding at that field, so the row keeps the texts already set,
            // which may come from a recycled row.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The array is null before the first replace, so no rows are shown until then.
        return itemsJsonArray != null ? itemsJsonArray.length() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView qteTextView;
        public final TextView dureeTextView;
        public final TextView nomTextView;
        public final TextView mPrixView;
        public final TextView mTarifView;
        public JSONObject mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            qteTextView = (TextView) view.findViewById(R.id.qteTextView);
            dureeTextView = (TextView) view.findViewById(R.id.dureeTextView);
            nomTextView = (TextView) view.findViewById(R.id.nomTextView);
            mPrixView = (TextView) view.findViewById(R.id.medic_prix_text);
            mTarifView = (TextView) view.findViewById(R.id.medic_tarif_text);
        }
    }
}
