/*
 * One of several identical bridges that send TaskActivity's bound views to a single onViewClicked
 * method.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to TaskActivity.onViewClicked and passes the clicked view.
 */
class TaskDaySignClickListener extends DebouncingOnClickListener {
  final TaskActivity_ViewBinding binding;

  final TaskActivity activity;

  TaskDaySignClickListener(TaskActivity_ViewBinding binding, TaskActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The activity receives the View object that was tapped, not an id.
    activity.onViewClicked(view);
  }
}
