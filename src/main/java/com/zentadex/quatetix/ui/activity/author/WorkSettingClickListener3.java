/*
 * Debounced listener on the work settings screen that routes a click, with its view, into
 * WorkSettingActivity.onViewClicked(View); repeat taps are suppressed by the base class.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkSettingClickListener3 extends DebouncingOnClickListener {
  final WorkSettingActivity_ViewBinding binding;

  final WorkSettingActivity activity;

  WorkSettingClickListener3(WorkSettingActivity_ViewBinding binding, WorkSettingActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Same target method as the other settings listeners; the view argument identifies the source.
    activity.onViewClicked(view);
  }
}
