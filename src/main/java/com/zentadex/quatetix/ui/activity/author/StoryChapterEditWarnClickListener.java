/*
 * Bridges one bound view to StoryChapterEditActivity's single click handler and passes the view
 * along.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryChapterEditWarnClickListener extends DebouncingOnClickListener {

    final StoryChapterEditActivity_ViewBinding binding;
    final StoryChapterEditActivity activity;

    /**
     * Java supplies the base super() call, and the activity stored here receives every accepted
     * tap.
     */
    StoryChapterEditWarnClickListener(StoryChapterEditActivity_ViewBinding binding, StoryChapterEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Debounced by the base class, so a burst of taps reaches onViewClicked only once.
        activity.onViewClicked(v);
    }
}
