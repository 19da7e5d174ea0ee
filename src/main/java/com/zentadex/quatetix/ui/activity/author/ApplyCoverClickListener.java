/*
 * Debounced click handler that forwards any click to ApplyCoverActivity.onViewClicked(); the
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyCoverClickListener extends DebouncingOnClickListener {
  final ApplyCoverActivity_ViewBinding binding;

  final ApplyCoverActivity activity;

  ApplyCoverClickListener(ApplyCoverActivity_ViewBinding binding, ApplyCoverActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is not passed on, so the activity's handler takes no argument.
    activity.onViewClicked();
  }
}
