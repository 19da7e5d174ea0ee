/*
 * Routes one bound view's accepted taps into ChapterOrderActivity's shared onViewClicked handler.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends ButterKnife's debouncing listener, so a burst of rapid taps reaches the activity's
 * onViewClicked only once.
 */
class ChapterOrderCancelClickListener extends DebouncingOnClickListener {
  final ChapterOrderActivity_ViewBinding binding;

  final ChapterOrderActivity activity;

  ChapterOrderCancelClickListener(ChapterOrderActivity_ViewBinding binding,
      ChapterOrderActivity target) {
    this.binding = binding;

    this.activity = target;
  }

  /**
   * The base class rejects taps while its shared flag is off, and it turns the flag back on
   * through a message posted to the view.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
