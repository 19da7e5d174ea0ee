/*
 * Sends each accepted tap on its view to BookDetailNewActivity.onUserViewClicked.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends open-guard clicks on book detail to the activity's user-view handler. Repeat taps are
 * debounced.
 */
class BookDetailUserOpenGuardClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Fixed when the listener is built; any later activity instance needs a new listener.
   */
  final BookDetailNewActivity activity;

  BookDetailUserOpenGuardClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // This is the same target as the fan-coil info, more-comment, write-comment and emg-info
    // listeners.
    activity.onUserViewClicked(view);
  }
}
