/*
 * Debounced click listener that passes taps through to FanCoilAuthorAnswerActivity.onViewClicked
 * with the source view, letting the activity pick the action by view.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthorAnswerViewClickListener extends DebouncingOnClickListener {
  final FanCoilAuthorAnswerActivity_ViewBinding binding;

  final FanCoilAuthorAnswerActivity activity;

  AuthorAnswerViewClickListener(FanCoilAuthorAnswerActivity_ViewBinding binding,
      FanCoilAuthorAnswerActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base class only calls this after its debounce check, so a fast second tap is ignored.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
