/*
 * Turns a tap on its view into BookDetailNewActivity.onViewClicked(view). ButterKnife's debouncing
 * is global, so after one accepted tap every debounced listener ignores clicks until the main
 * thread runs its next queued task.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced back listener for book detail, so one fast double tap is not handled twice.
 */
class BookDetailBackClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  final BookDetailNewActivity activity;

  BookDetailBackClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Shares onViewClicked with the other book-detail listeners and dispatches by view.
    activity.onViewClicked(view);
  }
}
