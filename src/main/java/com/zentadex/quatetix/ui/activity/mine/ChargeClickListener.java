/*
 * Forwards each click that DebouncingOnClickListener lets through to the activity's onViewClicked;
 * that base class drops repeat taps that come too soon after an earlier one.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChargeClickListener extends DebouncingOnClickListener {
  final ChargeActivity_ViewBinding binding;

  final ChargeActivity activity;

  ChargeClickListener(ChargeActivity_ViewBinding binding, ChargeActivity activity) {
    this.binding = binding;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
