/*
 * Relays debounced taps on its view to BookDetailNewActivity.onUserViewClicked, unchanged.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookDetailUserRecommendClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailUserRecommendClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Called by the base class only when no other debounced tap was accepted in the same main-thread
   * turn.
   */
  @Override
  public void doClick(View view) {
    activity.onUserViewClicked(view);
  }
}
