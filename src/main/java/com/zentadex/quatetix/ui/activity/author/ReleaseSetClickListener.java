/*
 * Forwards clicks on the scheduled-release row to onViewClicked, which selects scheduled release
 * and shows the time row.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseSetClickListener extends DebouncingOnClickListener {
  final ChapterReleaseSettingActivity_ViewBinding binding;
  final ChapterReleaseSettingActivity activity;
  ReleaseSetClickListener(ChapterReleaseSettingActivity_ViewBinding binding, ChapterReleaseSettingActivity target) {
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
