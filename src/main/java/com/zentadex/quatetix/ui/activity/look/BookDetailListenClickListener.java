/*
 * Debounced click listener that starts the book detail screen's listening action through
 * BookDetailNewActivity.onClickListeningView.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookDetailListenClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailListenClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The view is not forwarded, because the activity method takes no argument and does the same
   * thing for any view bound here.
   */
  @Override
  public void doClick(View view) {
    activity.onClickListeningView();
  }
}
