/*
 * Sends taps on one ButterKnife-bound view to StoryChapterEditActivity.onViewClicked together with
 * the view.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryChapterEditCharacterManagerClickListener extends DebouncingOnClickListener {

    final StoryChapterEditActivity_ViewBinding binding;
    final StoryChapterEditActivity activity;

    /**
     * Java calls the base no-argument constructor implicitly, and both references stay fixed for
     * the listener's life.
     */
    StoryChapterEditCharacterManagerClickListener(StoryChapterEditActivity_ViewBinding binding, StoryChapterEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The base class drops rapid repeat taps; only the first one is passed to onViewClicked.
        activity.onViewClicked(v);
    }
}
