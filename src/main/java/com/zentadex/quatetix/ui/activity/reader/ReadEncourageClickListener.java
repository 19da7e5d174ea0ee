package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that passes the clicked view to
 * ReadEncourageAuthorActivity.onViewClicked; the binding is only held.
 */
class ReadEncourageClickListener extends DebouncingOnClickListener {
    final ReadEncourageAuthorActivity_ViewBinding binding;
    final ReadEncourageAuthorActivity activity;

    ReadEncourageClickListener(ReadEncourageAuthorActivity_ViewBinding binding, ReadEncourageAuthorActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
