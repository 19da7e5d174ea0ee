/*
 * Forwards accepted taps on one bound view to ChapterEditActivity's handler through ButterKnife's
 * debounce base class.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click, with its view, to ChapterEditActivity's shared onViewClicked
 * handler.
 */
class ChapterEditWarnClickListener extends DebouncingOnClickListener {
  final ChapterEditActivity_ViewBinding binding;

  final ChapterEditActivity activity;

  ChapterEditWarnClickListener(ChapterEditActivity_ViewBinding binding, ChapterEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs on the UI thread that delivered the click, so onViewClicked may touch views directly.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
