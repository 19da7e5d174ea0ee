/*
 * Installed on iv_change_sort, the same view the binding stores as mChangeSortIv, so taps and that
 * field refer to one widget.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that passes the clicked view to ReaderActivity.onViewClicked; the
 * binding is only held.
 */
class ReaderChangeSortClickListener extends DebouncingOnClickListener {
    final ReaderActivity_ViewBinding binding;
    final ReaderActivity activity;

    ReaderChangeSortClickListener(ReaderActivity_ViewBinding binding, ReaderActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Reached only for taps the debouncing base class lets through.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
