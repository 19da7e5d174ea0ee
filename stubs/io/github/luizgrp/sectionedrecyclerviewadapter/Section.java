// Stand-in for SectionedRecyclerViewAdapter 3.x (luizgrp): io.github.luizgrp.sectionedrecyclerviewadapter.Section.
// One block of rows in a SectionedRecyclerViewAdapter: an optional header row, then
// getContentItemsTotal() item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    final int itemResourceId;
    final Integer headerResourceId;

    public Section(SectionParameters sectionParameters) {
        this.itemResourceId = sectionParameters.itemResourceId;
        this.headerResourceId = sectionParameters.headerResourceId;
    }

    boolean hasHeader() {
        return headerResourceId != null;
    }

    /** Rows this section shows, header included. */
    int getSectionItemsTotal() {
        // Counts only header and content rows, unlike the library's Section, which also adds a
        // footer row and shows one row instead of the items while loading, failed or empty.
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException(
                "getHeaderViewHolder() must be implemented when a headerResourceId is set");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // a section without its own header binding shows the header layout as inflated
    }
}
