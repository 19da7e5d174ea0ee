/*
 * Debounced listener for a control on the work-setting screen. It keeps the binding and the target
 * activity, and sends clicks to the activity.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkSettingClickListener32 extends DebouncingOnClickListener {
  final WorkSettingActivity_ViewBinding binding;

  final WorkSettingActivity activity;

  WorkSettingClickListener32(WorkSettingActivity_ViewBinding binding,
      WorkSettingActivity target) {
    this.binding = binding;

    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    // Rapid repeated taps are filtered out by DebouncingOnClickListener before doClick runs, so
    // the activity sees one click per burst.
    activity.onViewClicked(view);
  }
}
