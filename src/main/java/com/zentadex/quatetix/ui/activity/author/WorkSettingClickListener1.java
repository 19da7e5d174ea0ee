/*
 * Debounced click handler for the work settings screen that forwards the clicked view to
 * WorkSettingActivity.onViewClicked(View); the base class drops rapid repeat clicks.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkSettingClickListener1 extends DebouncingOnClickListener {
  final WorkSettingActivity_ViewBinding binding;

  final WorkSettingActivity activity;

  WorkSettingClickListener1(WorkSettingActivity_ViewBinding binding, WorkSettingActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Passing the view lets the one activity method serve several clickable views.
    activity.onViewClicked(view);
  }
}
