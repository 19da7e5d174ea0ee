/*
 * Hands each accepted tap on one ButterKnife-bound view, and the view itself, to
 * WorkCreateActivity.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks reach WorkCreateActivity.onViewClicked with the view, so the handler can tell
 * sources apart.
 */
class WorkCreateTagClickListener extends DebouncingOnClickListener {
  final WorkCreateActivity_ViewBinding binding;

  final WorkCreateActivity activity;

  WorkCreateTagClickListener(WorkCreateActivity_ViewBinding binding, WorkCreateActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Holds a strong reference to the activity, so it stays reachable for as long as the view keeps
   * this listener.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
