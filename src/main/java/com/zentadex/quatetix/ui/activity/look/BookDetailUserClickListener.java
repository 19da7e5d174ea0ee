package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click relay that sends user-area clicks to onUserViewClicked, not to the general click
 * handler.
 */
class BookDetailUserClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;
  final BookDetailNewActivity activity;

  BookDetailUserClickListener(BookDetailNewActivity_ViewBinding binding,
                       BookDetailNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onUserViewClicked(view);
  }
}
