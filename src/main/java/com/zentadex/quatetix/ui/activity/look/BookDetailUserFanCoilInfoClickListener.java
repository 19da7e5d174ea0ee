/*
 * Hands accepted taps on its view to onUserViewClicked on the activity passed to the constructor.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends fan-coil info clicks on the book detail screen to the activity's user-view handler, not
 * the general one.
 */
class BookDetailUserFanCoilInfoClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Set once and read on every tap; the listener keeps the activity reachable for as long as the
   * view holds it.
   */
  final BookDetailNewActivity activity;

  BookDetailUserFanCoilInfoClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Goes to onUserViewClicked, which is shared by all the user-related listeners on this screen.
    activity.onUserViewClicked(view);
  }
}
