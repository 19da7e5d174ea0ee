/*
 * Passes each accepted tap on its view to BookDetailNewActivity.onUserViewClicked.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click relay that sends user-area clicks to onUserViewClicked, not to the general click
 * handler.
 */
class BookDetailUserCreateFanCoilClickListener extends DebouncingOnClickListener {
  final BookDetailNewActivity_ViewBinding binding;
  final BookDetailNewActivity activity;

  BookDetailUserCreateFanCoilClickListener(BookDetailNewActivity_ViewBinding binding,
                       BookDetailNewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base class calls this only while debounced clicks are enabled, and it then blocks all
   * other debounced listeners until the main thread runs its next task.
   */
  @Override
  public void doClick(View view) {
    activity.onUserViewClicked(view);
  }
}
