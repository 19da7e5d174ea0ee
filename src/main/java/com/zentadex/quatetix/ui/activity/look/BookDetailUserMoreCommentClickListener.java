/*
 * Forwards every tap that ButterKnife's global debounce lets through to onUserViewClicked on the
 * activity.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends more-comment clicks on book detail to the activity's user-view handler, which the other
 * user listeners share.
 */
class BookDetailUserMoreCommentClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * The only object this listener calls; set once in the constructor.
   */
  final BookDetailNewActivity activity;

  BookDetailUserMoreCommentClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Routed to onUserViewClicked, the same handler as the fan-coil info, open-guard and emg-info
    // listeners.
    activity.onUserViewClicked(view);
  }
}
