/*
 * Bridges its view's taps to BookDetailNewActivity.onViewClicked. ButterKnife's base class calls
 * doClick only when no other debounced tap was accepted in the same main-thread turn.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced contribution listener for book detail, routed through the activity's shared click
 * handler.
 */
class BookDetailContributionClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Set once from the constructor argument and read on every tap.
   */
  final BookDetailNewActivity activity;

  BookDetailContributionClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The activity picks the contribution action by the view's id inside onViewClicked.
    activity.onViewClicked(view);
  }
}
