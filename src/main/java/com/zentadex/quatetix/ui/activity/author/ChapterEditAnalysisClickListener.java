/*
 * Sends one bound view's clicks into ChapterEditActivity and lets the ButterKnife base class
 * filter the taps first.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends ButterKnife's debouncing listener, so a burst of rapid taps reaches onViewClicked only
 * once.
 */
class ChapterEditAnalysisClickListener extends DebouncingOnClickListener {
  final ChapterEditActivity_ViewBinding binding;

  final ChapterEditActivity activity;

  /**
   * There is no explicit super() call here, but Java inserts a call to the no-argument base
   * constructor anyway.
   */
  ChapterEditAnalysisClickListener(ChapterEditActivity_ViewBinding binding, ChapterEditActivity target) {
    this.binding = binding;

    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
