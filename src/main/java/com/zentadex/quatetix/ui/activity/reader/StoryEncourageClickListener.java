/*
 * Forwards a debounced tap on the close button to StoryEncourageActivity.onViewClicked. That
 * method receives the tapped view, so it can tell this button apart from the other button that
 * shares the same handler.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Close button (tv_guard_close) of StoryEncourageActivity; handled by its onViewClicked(view).
 */
class StoryEncourageClickListener extends DebouncingOnClickListener {
  final StoryEncourageActivity_ViewBinding binding;

  final StoryEncourageActivity activity;

  StoryEncourageClickListener(StoryEncourageActivity_ViewBinding binding, StoryEncourageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
