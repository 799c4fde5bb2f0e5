/*
 * Wraps the view of a loading row in a RecyclerView. The constructor only passes the view to the
 * base holder and does not look up mProgressBar.
 */
package com.evrevan.app;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar  mProgressBar;
    public LoadingViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
