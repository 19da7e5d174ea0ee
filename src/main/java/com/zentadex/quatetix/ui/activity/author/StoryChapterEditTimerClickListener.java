/*
 * Hands taps on one ButterKnife-bound view to StoryChapterEditActivity, with the tapped view,
 * after the base class filters them.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryChapterEditTimerClickListener extends DebouncingOnClickListener {

    final StoryChapterEditActivity_ViewBinding binding;
    final StoryChapterEditActivity activity;

    /**
     * The fields are final and set once here, and the base constructor runs implicitly before
     * them.
     */
    StoryChapterEditTimerClickListener(StoryChapterEditActivity_ViewBinding binding, StoryChapterEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The base class debounces clicks, so quick repeat taps are dropped before reaching
        // onViewClicked.
        activity.onViewClicked(v);
    }
}
