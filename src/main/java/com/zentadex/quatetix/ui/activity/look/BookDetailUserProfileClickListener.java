package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends profile clicks on book detail to the activity's user-view handler. Repeat taps are
 * debounced.
 */
class BookDetailUserProfileClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailUserProfileClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Shared with the avatar, name, card and tag listeners, so dispatch is by view.
    activity.onUserViewClicked(view);
  }
}
