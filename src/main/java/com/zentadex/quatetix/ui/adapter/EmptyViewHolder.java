/*
 * Bare RecyclerView holder for rows that need no views looked up or bound; it only wraps the
 * inflated view.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder for a row that shows nothing of its own (an empty header or placeholder item).
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
