/*
 * Connects one bound view to StoryChapterEditActivity's click handler through ButterKnife's
 * debounce base class.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks and the clicked view to StoryChapterEditActivity, so one handler can
 * serve several views.
 */
class StoryChapterEditOptionClickListener extends DebouncingOnClickListener {
  final StoryChapterEditActivity_ViewBinding binding;

  final StoryChapterEditActivity activity;

  StoryChapterEditOptionClickListener(StoryChapterEditActivity_ViewBinding binding,
      StoryChapterEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Called once per accepted tap, and taps that arrive before the base class's posted re-enable
   * runs are dropped.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
