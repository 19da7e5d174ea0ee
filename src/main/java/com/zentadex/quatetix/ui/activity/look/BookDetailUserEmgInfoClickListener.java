/*
 * Forwards each accepted tap on its view to BookDetailNewActivity.onUserViewClicked.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends emg-info clicks on book detail to the activity's user-view handler. Repeat taps are
 * debounced.
 */
class BookDetailUserEmgInfoClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Fixed at construction; every tap this listener accepts goes to this activity.
   */
  final BookDetailNewActivity activity;

  BookDetailUserEmgInfoClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Shared with the fan-coil info, more-comment, open-guard and write-comment listeners, so
    // dispatch is by view.
    activity.onUserViewClicked(view);
  }
}
