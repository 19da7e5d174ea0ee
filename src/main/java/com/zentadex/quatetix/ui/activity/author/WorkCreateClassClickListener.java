/*
 * Turns accepted taps on one bound view into calls to WorkCreateActivity.onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks and the clicked view to WorkCreateActivity, so one handler serves
 * several views.
 */
class WorkCreateClassClickListener extends DebouncingOnClickListener {
  final WorkCreateActivity_ViewBinding binding;

  final WorkCreateActivity activity;

  WorkCreateClassClickListener(WorkCreateActivity_ViewBinding binding, WorkCreateActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The debounce gate lives in the base class and is shared, so quick taps on any debounced view
   * are held back as well.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
