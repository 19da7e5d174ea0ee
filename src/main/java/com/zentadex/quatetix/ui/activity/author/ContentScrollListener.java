/*
 * Hides the soft keyboard of the activity's content field on each scroll state change of the
 * content list, so starting a drag or coming to rest both close it.
 */
package com.zentadex.quatetix.ui.activity.author;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.utils.KeyboardUtils;

class ContentScrollListener extends RecyclerView.OnScrollListener {

    final StoryChapterEditActivity activity;

    ContentScrollListener(StoryChapterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        KeyboardUtils.hideSoftInput(activity.mContentEt);
    }
}
