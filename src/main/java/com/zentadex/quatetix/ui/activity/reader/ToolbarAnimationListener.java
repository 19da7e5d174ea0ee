/*
 * Animation listener for the toolbar's show animation in ReadStoryActivity; only the end callback
 * does anything.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.animation.Animation;

import com.zentadex.quatetix.utils.DensityUtils;

/**
 * Once the toolbar has slid back in, the list gets its top padding again so the first rows sit
 * below the toolbar (toggleToolbar takes it away when the toolbar hides).
 */
class ToolbarAnimationListener implements Animation.AnimationListener {
    final ReadStoryActivity activity;

    ToolbarAnimationListener(ReadStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Sets a 48dp top padding and zero on the other three sides, replacing whatever padding
        // the list had before.
        activity.mRecyclerView.setPadding(0, DensityUtils.dp2px(48), 0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
