/*
 * Sends taps on a TaskActivity view into the activity's shared onViewClicked handler, keeping the
 * binding and the activity as final fields.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the clicked view to TaskActivity.onViewClicked. The debouncing base class drops fast
 * repeated clicks.
 */
class TaskPayStateClickListener extends DebouncingOnClickListener {
  final TaskActivity_ViewBinding binding;

  final TaskActivity activity;

  TaskPayStateClickListener(TaskActivity_ViewBinding binding, TaskActivity activity) {
    this.binding = binding;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Called by the base class's onClick after its debounce check; the activity reference is set
    // once in the constructor and never changes.
    activity.onViewClicked(view);
  }
}
