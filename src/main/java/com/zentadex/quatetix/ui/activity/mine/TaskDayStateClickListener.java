/*
 * Delivers clicks from a TaskActivity view to onViewClicked, the one method that all of the
 * activity's bound views share.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the clicked view to TaskActivity.onViewClicked. Rapid repeat clicks are dropped by the
 * base class.
 */
class TaskDayStateClickListener extends DebouncingOnClickListener {
  final TaskActivity_ViewBinding binding;

  final TaskActivity activity;

  TaskDayStateClickListener(TaskActivity_ViewBinding binding, TaskActivity activity) {
    this.binding = binding;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The base class debounces through one static flag, so a tap here also suppresses taps on
    // other debounced views until a posted runnable re-enables them.
    activity.onViewClicked(view);
  }
}
