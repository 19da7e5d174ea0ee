/*
 * Debounced click listener that routes taps to FanCoilAuthorAnswerActivity.onViewClicked, giving
 * the activity the clicked view so it can switch on its id.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthorAnswerClickListener extends DebouncingOnClickListener {
  final FanCoilAuthorAnswerActivity_ViewBinding binding;

  final FanCoilAuthorAnswerActivity activity;

  AuthorAnswerClickListener(FanCoilAuthorAnswerActivity_ViewBinding binding,
      FanCoilAuthorAnswerActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Repeated taps that come before the debounce resets are dropped by the base class before they
   * get here.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
