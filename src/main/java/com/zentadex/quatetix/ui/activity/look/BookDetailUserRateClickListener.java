/*
 * Forwards accepted taps on its view to onUserViewClicked on the activity given to the
 * constructor.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends rate clicks on book detail to the activity's user-view handler, dropping rapid repeat
 * taps.
 */
class BookDetailUserRateClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Final reference, read each time a tap gets past debouncing.
   */
  final BookDetailNewActivity activity;

  BookDetailUserRateClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // It shares onUserViewClicked with the other user listeners, so new user views must be handled
    // there.
    activity.onUserViewClicked(view);
  }
}
