/*
 * Forwards a click to BookRateActivity.onViewClicked through Butter Knife's
 * DebouncingOnClickListener, which ignores clicks that follow too quickly after the last accepted
 * one.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Rate2ClickListener extends DebouncingOnClickListener {
  final BookRateActivity_ViewBinding binding;
  final BookRateActivity activity;


  Rate2ClickListener(BookRateActivity_ViewBinding binding, BookRateActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
