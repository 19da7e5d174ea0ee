/*
 * Debouncing click listener for the decorate button. Each accepted click calls the activity's
 * onViewClicked without passing the view.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoneClickListener extends DebouncingOnClickListener {
    final BookDecorateDetailActivity_ViewBinding binding;
    final BookDecorateDetailActivity activity;

    DoneClickListener(BookDecorateDetailActivity_ViewBinding binding, BookDecorateDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
