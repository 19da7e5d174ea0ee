/*
 * Debounced click listener that relays taps to FanCoilDetailActivity.onViewClicked, passing the
 * view so the shared handler knows which control was used.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailClickListener extends DebouncingOnClickListener {
  final FanCoilDetailActivity_ViewBinding binding;

  final FanCoilDetailActivity activity;

  DetailClickListener(FanCoilDetailActivity_ViewBinding binding,
      FanCoilDetailActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base class drops taps that come in while a previous click is still pending.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
