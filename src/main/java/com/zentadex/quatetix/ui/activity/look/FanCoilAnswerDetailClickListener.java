/*
 * Sends a debounced click on a bound FanCoilAnswerDetailActivity view to onViewClicked, passing
 * the view along so the activity can decide which action to run.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FanCoilAnswerDetailClickListener extends DebouncingOnClickListener {
  final FanCoilAnswerDetailActivity_ViewBinding binding;

  final FanCoilAnswerDetailActivity activity;

  FanCoilAnswerDetailClickListener(FanCoilAnswerDetailActivity_ViewBinding binding,
      FanCoilAnswerDetailActivity activity) {
    this.binding=binding;
    this.activity=activity;
  }

  @Override
  public void doClick(View p) {
    activity.onViewClicked(p);
  }
}
