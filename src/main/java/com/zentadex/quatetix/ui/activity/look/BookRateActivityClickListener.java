/*
 * Forwards a click on a bound view to BookRateActivity.onViewClicked with the clicked view, once
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookRateActivityClickListener extends DebouncingOnClickListener {
  final BookRateActivity_ViewBinding binding;

  final BookRateActivity activity;

  BookRateActivityClickListener(BookRateActivity_ViewBinding binding, BookRateActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
