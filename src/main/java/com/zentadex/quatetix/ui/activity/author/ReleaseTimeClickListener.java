/*
 * Forwards clicks on the release time row to onViewClicked, which shows the date and hour dialog.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseTimeClickListener extends DebouncingOnClickListener {
  final ChapterReleaseSettingActivity_ViewBinding binding;
  final ChapterReleaseSettingActivity activity;
  ReleaseTimeClickListener(ChapterReleaseSettingActivity_ViewBinding binding, ChapterReleaseSettingActivity target) {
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
