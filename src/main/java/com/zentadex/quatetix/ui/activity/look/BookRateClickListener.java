/*
 * Forwards a debounced click to BookRateActivity.onViewClicked with the clicked view, so the
 * activity can tell which bound view fired.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookRateClickListener extends DebouncingOnClickListener {
    final BookRateActivity_ViewBinding binding;
    final BookRateActivity activity;

    BookRateClickListener(BookRateActivity_ViewBinding binding, BookRateActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
