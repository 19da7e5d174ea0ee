/*
 * Delivers accepted taps on one bound view to StoryChapterEditActivity's shared onViewClicked
 * handler.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder; the view goes along so StoryChapterEditActivity's onViewClicked can
 * see which one was tapped.
 */
class StoryChapterEditSendClickListener extends DebouncingOnClickListener {
  final StoryChapterEditActivity_ViewBinding binding;

  final StoryChapterEditActivity activity;

  StoryChapterEditSendClickListener(StoryChapterEditActivity_ViewBinding binding,
      StoryChapterEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Keeps no state between taps, and the activity stored at construction receives every call.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
