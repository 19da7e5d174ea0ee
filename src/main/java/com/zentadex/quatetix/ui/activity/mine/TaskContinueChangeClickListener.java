/*
 * Joins one bound view of TaskActivity to the activity's single click handler, passing along the
 * tapped view itself.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls TaskActivity.onViewClicked with the clicked view. The debouncing base class swallows quick
 * repeated taps.
 */
class TaskContinueChangeClickListener extends DebouncingOnClickListener {
  final TaskActivity_ViewBinding binding;

  final TaskActivity activity;

  TaskContinueChangeClickListener(TaskActivity_ViewBinding binding, TaskActivity activity) {
    this.binding = binding;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Reached only through DebouncingOnClickListener.onClick, whose shared static flag ignores
    // further clicks on any debounced view until a runnable posted to the view re-enables it.
    activity.onViewClicked(view);
  }
}
