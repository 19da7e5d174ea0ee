/*
 * Routes taps on one ButterKnife-bound view into StoryChapterEditActivity and passes the view with
 * each accepted tap.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the save view to onViewClicked, so rapid repeat clicks are dropped.
 */
class StoryChapterEditSaveClickListener extends DebouncingOnClickListener {
  final StoryChapterEditActivity_ViewBinding binding;

  final StoryChapterEditActivity activity;

  /**
   * There is no explicit super() here, but Java still runs the base no-argument constructor first.
   */
  StoryChapterEditSaveClickListener(StoryChapterEditActivity_ViewBinding binding,
                    StoryChapterEditActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
