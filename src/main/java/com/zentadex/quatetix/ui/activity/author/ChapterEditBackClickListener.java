/*
 * Feeds clicks from one bound view into ChapterEditActivity after ButterKnife's debounce check.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks reach ChapterEditActivity.onViewClicked with the view, which tells the handler
 * its source.
 */
class ChapterEditBackClickListener extends DebouncingOnClickListener {
  final ChapterEditActivity_ViewBinding binding;

  final ChapterEditActivity activity;

  ChapterEditBackClickListener(ChapterEditActivity_ViewBinding binding, ChapterEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Gets the tapped view from the base onClick and passes it on unchanged, so onViewClicked
   * receives the exact view that was tapped.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
