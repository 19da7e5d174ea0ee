/*
 * Links one ButterKnife-bound view to StoryChapterEditActivity, so accepted taps land in its
 * shared handler.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks reach StoryChapterEditActivity.onViewClicked together with the view, so one
 * handler can cover several views.
 */
class StoryChapterEditAnalysisClickListener extends DebouncingOnClickListener {
  final StoryChapterEditActivity_ViewBinding binding;

  final StoryChapterEditActivity activity;

  StoryChapterEditAnalysisClickListener(StoryChapterEditActivity_ViewBinding binding,
      StoryChapterEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Reached only after the base onClick accepts the tap, and every other debouncing listener in
   * the app shares that gate.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
