/*
 * Receives size-change events from the emoticon edit text and does nothing with them. The activity
 * reference is only stored.
 */
package com.zentadex.quatetix.ui.activity.community;

import sj.keyboard.widget.EmoticonsEditText;

class EmoticonSelectionListener implements EmoticonsEditText.OnSizeChangedListener {

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    final CommunityDetailActivity activity;

    EmoticonSelectionListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }
}
