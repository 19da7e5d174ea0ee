/*
 * Debounced click listener for the book class detail screen that forwards each accepted click,
 * with its view, to the activity's onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookClassFirstClickListener extends DebouncingOnClickListener {
  final BookClassDetailActivity_ViewBinding binding;

  final BookClassDetailActivity activity;

  BookClassFirstClickListener(BookClassDetailActivity_ViewBinding binding,
                              BookClassDetailActivity activity) {
      super();
                                this.binding = binding;
                                this.activity = activity;
  }

  /**
   * The Butter Knife base class drops clicks that arrive inside its debounce window, so a fast
   * double tap reaches the activity once.
   */
  @Override
  public void doClick(View view) {
      activity.onViewClicked(view);
  }
}
