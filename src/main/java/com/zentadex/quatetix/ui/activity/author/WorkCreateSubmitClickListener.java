/*
 * Routes accepted taps on one bound view into WorkCreateActivity's shared handler.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder; the view goes along so WorkCreateActivity's onViewClicked can see
 * which control was tapped.
 */
class WorkCreateSubmitClickListener extends DebouncingOnClickListener {
  final WorkCreateActivity_ViewBinding binding;

  final WorkCreateActivity activity;

  WorkCreateSubmitClickListener(WorkCreateActivity_ViewBinding binding, WorkCreateActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base class drops a quick second tap, so one burst of taps gives a single onViewClicked
   * call.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
