/*
 * Routes taps from one view bound by TaskActivity_ViewBinding into TaskActivity.onViewClicked,
 * with the tapped view as the only argument.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view on to TaskActivity.onViewClicked. The debouncing base class ignores
 * rapid repeat clicks.
 */
class TaskDayChangeClickListener extends DebouncingOnClickListener {
  final TaskActivity_ViewBinding binding;

  final TaskActivity activity;

  TaskDayChangeClickListener(TaskActivity_ViewBinding binding, TaskActivity activity) {
    this.binding = binding;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The base class runs this only while its static flag is set, so a double tap on this or any
    // other debounced view reaches the activity once.
    activity.onViewClicked(view);
  }
}
