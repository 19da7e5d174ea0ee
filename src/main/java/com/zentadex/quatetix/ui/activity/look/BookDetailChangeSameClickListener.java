/*
 * Calls onViewClicked on the activity for each tap that survives debouncing, passing the view on
 * so the activity can tell which control was used.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced change-same listener for book detail, so a fast double tap is not sent twice.
 */
class BookDetailChangeSameClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Assigned once in the constructor; the activity must outlive the view this listener is set on.
   */
  final BookDetailNewActivity activity;

  BookDetailChangeSameClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Shares onViewClicked with the back, expand, category and contribution listeners and
    // dispatches by view.
    activity.onViewClicked(view);
  }
}
