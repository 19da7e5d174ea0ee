package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends user-card clicks on book detail to the activity's user-view handler. Repeat taps are
 * debounced.
 */
class BookDetailUserCardClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailUserCardClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // This is the same target as the avatar, name, tag and profile listeners.
    activity.onUserViewClicked(view);
  }
}
