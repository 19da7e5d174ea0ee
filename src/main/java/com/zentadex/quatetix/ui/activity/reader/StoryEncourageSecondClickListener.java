/*
 * Works the same way as the close-button listener but for the open-now button: the base class
 * drops rapid repeat taps, then doClick passes the view to the activity's shared onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Open-now button (iv_open_now) of StoryEncourageActivity; handled by its onViewClicked(view).
 */
class StoryEncourageSecondClickListener extends DebouncingOnClickListener {
  final StoryEncourageActivity_ViewBinding binding;

  final StoryEncourageActivity activity;

  StoryEncourageSecondClickListener(StoryEncourageActivity_ViewBinding binding, StoryEncourageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
