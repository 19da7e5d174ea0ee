/*
 * Passes a debounced click on a bound FanCoilAuthorAnswerActivity view to that activity's
 * onViewClicked, with the view as argument so the activity can branch on which control was tapped.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FanCoilAuthorAnswerClickListener extends DebouncingOnClickListener {
  final FanCoilAuthorAnswerActivity_ViewBinding binding;

  final FanCoilAuthorAnswerActivity activity;

  FanCoilAuthorAnswerClickListener(FanCoilAuthorAnswerActivity_ViewBinding binding,
      FanCoilAuthorAnswerActivity activity) {
    this.binding=binding;
    this.activity=activity;
  }

  @Override
  public void doClick(View p) {
    activity.onViewClicked(p);
  }
}
