/*
 * Sends a debounced click to StoryEncourageActivity.onViewClicked with the clicked view, which
 * chooses the action. ButterKnife's base class discards rapid repeat clicks.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryClickListener extends DebouncingOnClickListener {
    final StoryEncourageActivity_ViewBinding binding;
    final StoryEncourageActivity activity;

    StoryClickListener(StoryEncourageActivity_ViewBinding binding, StoryEncourageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
