/*
 * Links one bound view to WorkCreateActivity, so accepted taps reach its shared click handler.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks reach WorkCreateActivity.onViewClicked together with the view, which names the
 * tapped control.
 */
class WorkCreateBookTypeClickListener extends DebouncingOnClickListener {
  final WorkCreateActivity_ViewBinding binding;

  final WorkCreateActivity activity;

  WorkCreateBookTypeClickListener(WorkCreateActivity_ViewBinding binding, WorkCreateActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base class runs this only for the first tap until its re-enable, posted to the view, has
   * executed.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
