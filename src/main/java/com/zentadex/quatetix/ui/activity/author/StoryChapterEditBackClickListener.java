/*
 * Carries accepted taps on one bound view into StoryChapterEditActivity, and the base class does
 * the filtering.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click, with its view, to the onViewClicked handler shared in
 * StoryChapterEditActivity.
 */
class StoryChapterEditBackClickListener extends DebouncingOnClickListener {
  final StoryChapterEditActivity_ViewBinding binding;

  final StoryChapterEditActivity activity;

  StoryChapterEditBackClickListener(StoryChapterEditActivity_ViewBinding binding,
      StoryChapterEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The view passes through untouched, so onViewClicked receives exactly the view that was tapped.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
