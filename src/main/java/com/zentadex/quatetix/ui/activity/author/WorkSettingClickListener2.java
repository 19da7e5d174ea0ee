/*
 * Click handler for the work settings screen that hands the clicked view to
 * WorkSettingActivity.onViewClicked(View), with repeat clicks filtered by
 * DebouncingOnClickListener.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkSettingClickListener2 extends DebouncingOnClickListener {
  final WorkSettingActivity_ViewBinding binding;

  final WorkSettingActivity activity;

  WorkSettingClickListener2(WorkSettingActivity_ViewBinding binding, WorkSettingActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The shared handler receives the view so it can tell this source apart.
    activity.onViewClicked(view);
  }
}
