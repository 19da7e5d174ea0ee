/*
 * Carries taps from one more bound TaskActivity view to onViewClicked, the same entry point the
 * other task listeners use.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands the clicked view to TaskActivity.onViewClicked. Quick repeat clicks are filtered out by
 * the base class.
 */
class TaskThreeStateClickListener extends DebouncingOnClickListener {
  final TaskActivity_ViewBinding binding;

  final TaskActivity activity;

  TaskThreeStateClickListener(TaskActivity_ViewBinding binding, TaskActivity activity) {
    this.binding = binding;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The constructor does not check activity, so it must be non-null when the binding creates
    // this listener.
    activity.onViewClicked(view);
  }
}
