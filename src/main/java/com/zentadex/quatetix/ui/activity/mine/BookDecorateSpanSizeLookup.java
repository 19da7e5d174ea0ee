/*
 * Sets grid span sizes from the activity's section adapter: section type 0 spans 3 columns and
 * every other type spans 1.
 */
package com.zentadex.quatetix.ui.activity.mine;

import androidx.recyclerview.widget.GridLayoutManager;

class BookDecorateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final BookDecorateActivity activity;

    BookDecorateSpanSizeLookup(BookDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.sectionAdapter.getSectionType(position) == 0 ? 3 : 1;
    }
}
