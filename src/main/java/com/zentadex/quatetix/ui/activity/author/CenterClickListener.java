/*
 * Forwards clicks from the view StoryChapterEditActivity_ViewBinding attaches it to (btn_center)
 * to the activity's onBtnClicked, passing the clicked view, after ButterKnife's debouncing base
 * class filters rapid repeat clicks.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CenterClickListener extends DebouncingOnClickListener {
  final StoryChapterEditActivity_ViewBinding binding;

  final StoryChapterEditActivity activity;

  CenterClickListener(StoryChapterEditActivity_ViewBinding binding,
                      StoryChapterEditActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onBtnClicked(view);
  }
}
