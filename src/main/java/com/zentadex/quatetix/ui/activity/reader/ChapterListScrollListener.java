/*
 * Marks the chapter list's sort icon selected once the scrolled-to part of the list reaches the
 * second half of the book's chapters, and unselected before that.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.widget.AbsListView;

class ChapterListScrollListener implements AbsListView.OnScrollListener {
    final ReaderActivity readerActivity;

    ChapterListScrollListener(ReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing changes until the book's chapter list exists.
        if (readerActivity.book.getBookChapters() == null) {
            return;
        }
        // Compares one past the last visible row with half the chapter count, using integer
        // division: with 201 chapters the half is 100, so first row 90 with 15 visible gives 105
        // and selects the icon.
        if (firstVisibleItem + visibleItemCount < readerActivity.book.getBookChapters().size() / 2) {
            readerActivity.mChangeSortIv.setSelected(false);
        } else {
            readerActivity.mChangeSortIv.setSelected(true);
        }
    }
}
