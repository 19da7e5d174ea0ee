package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced follow listener for book detail, so a fast double tap is not sent twice.
 */
class BookDetailFollowClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailFollowClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Shares onViewClicked with the buy, read, share and comment listeners and dispatches by view.
    activity.onViewClicked(view);
  }
}
