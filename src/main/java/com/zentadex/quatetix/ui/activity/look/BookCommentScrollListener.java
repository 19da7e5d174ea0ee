/*
 * Forwards each RecyclerView scroll-state change to the comment detail activity's loadMore, and
 * ignores scroll offsets.
 */
package com.zentadex.quatetix.ui.activity.look;

import androidx.recyclerview.widget.RecyclerView;

class BookCommentScrollListener extends RecyclerView.OnScrollListener {

    final BookCommentDetailActivity activity;

    BookCommentScrollListener(BookCommentDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Runs on every state change, such as dragging, settling or idle, wherever the list is, so
        // loadMore is reached several times during a single gesture.
        activity.loadMore();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
