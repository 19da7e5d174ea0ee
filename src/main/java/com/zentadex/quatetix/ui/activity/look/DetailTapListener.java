/*
 * Debounced click listener that forwards taps to FanCoilDetailActivity.onViewClicked with the
 * tapped view, so the activity can choose the action.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailTapListener extends DebouncingOnClickListener {
  final FanCoilDetailActivity_ViewBinding binding;

  final FanCoilDetailActivity activity;

  DetailTapListener(FanCoilDetailActivity_ViewBinding binding,
      FanCoilDetailActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The ButterKnife base class calls this once per burst of taps, not for every touch.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
