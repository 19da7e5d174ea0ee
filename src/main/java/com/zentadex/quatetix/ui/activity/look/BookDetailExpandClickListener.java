/*
 * Passes accepted taps to the activity's onViewClicked. Both references come from the constructor
 * and cannot change afterwards, since the fields are final.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced intro-expand listener for book detail, routed through the activity's general click
 * handler.
 */
class BookDetailExpandClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Receives every tap this listener lets through.
   */
  final BookDetailNewActivity activity;

  BookDetailExpandClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Calls onViewClicked, not onUserViewClicked, so the activity must match this view there.
    activity.onViewClicked(view);
  }
}
