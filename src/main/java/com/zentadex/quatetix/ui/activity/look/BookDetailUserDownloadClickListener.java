/*
 * Relays debounced taps on its view to onUserViewClicked on the activity it was built with,
 * passing the view unchanged.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends user-related clicks to onUserViewClicked rather than the general onViewClicked handler.
 */
class BookDetailUserDownloadClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;

  /**
   * Final, so the target cannot be swapped after construction.
   */
  final BookDetailNewActivity activity;

  BookDetailUserDownloadClickListener(BookDetailNewActivity_ViewBinding binding,
      BookDetailNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Repeat taps in quick succession are filtered out before this runs.
   */
  @Override
  public void doClick(View view) {
    activity.onUserViewClicked(view);
  }
}
