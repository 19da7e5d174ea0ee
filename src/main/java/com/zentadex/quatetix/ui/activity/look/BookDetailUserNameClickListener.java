package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends user-name clicks on book detail to the activity's user-view handler, which the other user
 * listeners share.
 */
class BookDetailUserNameClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailUserNameClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Routed to onUserViewClicked, the same handler as the avatar, card and profile listeners.
    activity.onUserViewClicked(view);
  }
}
