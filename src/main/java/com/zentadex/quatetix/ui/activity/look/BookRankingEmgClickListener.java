/*
 * Forwards a debounced click to BookRankingEmgActivity.onClicked and passes the clicked view
 * along. The activity can tell which bound view fired from that argument.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookRankingEmgClickListener extends DebouncingOnClickListener {
    final BookRankingEmgActivity_ViewBinding binding;
    final BookRankingEmgActivity activity;

    BookRankingEmgClickListener(BookRankingEmgActivity_ViewBinding binding, BookRankingEmgActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClicked(view);
    }
}
