/*
 * Bridges one bound view to WorkCreateActivity's click handler through ButterKnife's debounce base
 * class.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view to WorkCreateActivity's shared onViewClicked, so it can tell which view
 * was tapped.
 */
class WorkCreateZhengwenClickListener extends DebouncingOnClickListener {
  final WorkCreateActivity_ViewBinding binding;

  final WorkCreateActivity activity;

  WorkCreateZhengwenClickListener(WorkCreateActivity_ViewBinding binding, WorkCreateActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Called only after the base onClick has accepted the tap and posted its re-enable to the view.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
