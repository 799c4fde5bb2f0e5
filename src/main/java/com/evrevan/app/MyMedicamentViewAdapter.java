/*
 * Adapts a list of Medicament models to rows inflated from the platform's simple_list_item_1
 * layout. Each holder keeps the model bound at its position and a reference to the row's text1
 * view. The adapter keeps the list it is given rather than a copy, so the list's size at each
 * getItemCount call sets the row count.
 */
package com.evrevan.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.Models.Medicament;

import java.util.List;

public class MyMedicamentViewAdapter extends RecyclerView.Adapter<MyMedicamentViewAdapter.ViewHolder> {

    private final List<Medicament> mValue;
    private Context mContex;

    public MyMedicamentViewAdapter(List<Medicament> items, Context context) {
        mValue = items;
        this.mContex = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder stores the model for its current position, and a recycled holder takes the
        // model for its new position.
        holder.mItem = mValue.get(position);

    }

    @Override
    public int getItemCount() {
        return mValue.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final View mIdView;
        public Medicament mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(android.R.id.text1);

        }


    }
}
