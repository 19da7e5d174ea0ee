/*
 * Sends taps from one bound view to ChapterEditActivity after the ButterKnife base class has
 * debounced them.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks and the clicked view to ChapterEditActivity's shared onViewClicked
 * handler.
 */
class ChapterEditTimerClickListener extends DebouncingOnClickListener {
  final ChapterEditActivity_ViewBinding binding;

  final ChapterEditActivity activity;

  ChapterEditTimerClickListener(ChapterEditActivity_ViewBinding binding, ChapterEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * All ButterKnife debouncing listeners share one debounce gate, so a tap here can briefly hold
   * back a tap on another view.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
