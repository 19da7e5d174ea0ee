/*
 * Relays each accepted tap to BookDetailNewActivity.onViewClicked, passing the tapped view through
 * unchanged.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced category listener for book detail, routed through the activity's shared click handler.
 */
class BookDetailCategoryClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Final and set once, so every tap on this view reaches the activity given to the constructor,
   * never a later one.
   */
  final BookDetailNewActivity activity;

  BookDetailCategoryClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Dispatch inside onViewClicked depends on the view's id, so the category view must be handled
    // there.
    activity.onViewClicked(view);
  }
}
