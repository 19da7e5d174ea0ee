/*
 * Debounced click listener that forwards taps to BookDetailNewActivity.onViewClicked with the
 * tapped view, so the activity decides the action by view.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookDetailShareClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailShareClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The ButterKnife base class filters out rapid repeat taps before this method is reached.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
