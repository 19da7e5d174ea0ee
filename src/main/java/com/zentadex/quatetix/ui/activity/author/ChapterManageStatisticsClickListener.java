/*
 * Hands accepted taps on one ButterKnife-bound view to ChapterManageActivity, together with the
 * view itself.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends ButterKnife's debouncing listener, so a burst of rapid taps reaches the activity's
 * onViewClicked only once.
 */
class ChapterManageStatisticsClickListener extends DebouncingOnClickListener {
  final ChapterManageActivity_ViewBinding binding;

  final ChapterManageActivity activity;

  ChapterManageStatisticsClickListener(ChapterManageActivity_ViewBinding binding,
      ChapterManageActivity target) {
    this.binding = binding;

    this.activity = target;
  }

  /**
   * Holds a strong reference to the activity, so the activity stays reachable for as long as the
   * view keeps this listener.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
