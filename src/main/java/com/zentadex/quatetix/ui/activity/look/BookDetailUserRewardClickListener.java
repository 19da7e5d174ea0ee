/*
 * Relays debounced taps on its view to BookDetailNewActivity.onUserViewClicked, unchanged.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookDetailUserRewardClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailUserRewardClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs only for taps the base class accepts; the view argument tells the activity which control
   * was used.
   */
  @Override
  public void doClick(View view) {
    activity.onUserViewClicked(view);
  }
}
