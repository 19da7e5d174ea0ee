/*
 * Forwards clicks on the immediate-release row to the activity's onViewClicked, which selects
 * immediate release and hides the time row.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseNoSetClickListener extends DebouncingOnClickListener {
  final ChapterReleaseSettingActivity_ViewBinding binding;
  final ChapterReleaseSettingActivity activity;
  ReleaseNoSetClickListener(ChapterReleaseSettingActivity_ViewBinding binding, ChapterReleaseSettingActivity target) {
    this.binding = binding;
    this.activity = target;
  }

  /**
   * DebouncingOnClickListener calls doClick only for clicks it does not filter out as rapid
   * repeats.
   */
  @Override
  public void doClick(View view) {
      activity.onViewClicked(view);
  }
}
