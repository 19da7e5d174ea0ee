/*
 * Forwards each accepted tap on its view to BookDetailNewActivity.onUserViewClicked.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends write-comment clicks on book detail to the activity's user-view handler, with debouncing.
 */
class BookDetailUserWriteCommentClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Set once in the constructor and read on every accepted tap.
   */
  final BookDetailNewActivity activity;

  BookDetailUserWriteCommentClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // This is the same target as the other user listeners; the view argument selects the action.
    activity.onUserViewClicked(view);
  }
}
