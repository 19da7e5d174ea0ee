/*
 * Relays a click that DebouncingOnClickListener lets through to
 * BookRateDetailActivity.onViewClicked. That method takes no argument, so which view was clicked
 * is not passed on.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookRateDetailActivityClickListener extends DebouncingOnClickListener {
  final BookRateDetailActivity_ViewBinding binding;

  final BookRateDetailActivity activity;

  BookRateDetailActivityClickListener(BookRateDetailActivity_ViewBinding binding,
      BookRateDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
