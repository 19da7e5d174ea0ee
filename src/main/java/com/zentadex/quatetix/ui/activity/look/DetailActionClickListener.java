/*
 * Debounced click listener that forwards taps to FanCoilDetailActivity.onViewClicked with the
 * tapped view, so that the activity can branch on the view id.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailActionClickListener extends DebouncingOnClickListener {
  final FanCoilDetailActivity_ViewBinding binding;

  final FanCoilDetailActivity activity;

  DetailActionClickListener(FanCoilDetailActivity_ViewBinding binding,
      FanCoilDetailActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Reached only for clicks the ButterKnife base class does not suppress as rapid repeats.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
