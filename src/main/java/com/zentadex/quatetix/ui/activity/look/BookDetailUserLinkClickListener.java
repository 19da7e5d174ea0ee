package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends user-link clicks on book detail to the activity's user-view handler, dropping rapid repeat
 * taps.
 */
class BookDetailUserLinkClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailUserLinkClickListener(BookDetailNewActivity_ViewBinding binding,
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
