/*
 * Relays a click that DebouncingOnClickListener lets through to
 * BookTaskCenterActivity.onViewClicked. That method takes no argument, so which view was clicked
 * is not passed on.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookTaskCenterActivityClickListener extends DebouncingOnClickListener {
  final BookTaskCenterActivity_ViewBinding binding;

  final BookTaskCenterActivity activity;

  BookTaskCenterActivityClickListener(BookTaskCenterActivity_ViewBinding binding,
      BookTaskCenterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
