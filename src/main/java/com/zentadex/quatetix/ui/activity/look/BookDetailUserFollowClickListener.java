/*
 * Passes each debounced tap on its view to BookDetailNewActivity.onUserViewClicked.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends follow clicks on book detail to the activity's user-view handler, with debouncing.
 */
class BookDetailUserFollowClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Final and assigned in the constructor, so the target of every tap is fixed when the listener
   * is made.
   */
  final BookDetailNewActivity activity;

  BookDetailUserFollowClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Shared with all the other user listeners, so onUserViewClicked must branch on the view.
    activity.onUserViewClicked(view);
  }
}
