/*
 * Sets the chapter-sort toggle image to selected once the bottom of the visible list range reaches
 * half of the activity's chapter count, and to unselected before that.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.widget.AbsListView;

class ChangeSortScrollListener implements AbsListView.OnScrollListener {
    final ReadComicActivity activity;

    ChangeSortScrollListener(ReadComicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (activity.chapters == null) {
            return;
        }
        // The end of the visible range is firstVisibleItem plus visibleItemCount, compared against
        // half the chapters with integer division. With 40 chapters, a first item of 10 and 8
        // visible gives 18 < 20, so the image is unselected. A first item of 12 gives 20, so it is
        // selected.
        if ((firstVisibleItem + visibleItemCount) < activity.chapters.size() / 2) {
            activity.mChangeSortIv.setSelected(false);
        } else {
            activity.mChangeSortIv.setSelected(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
