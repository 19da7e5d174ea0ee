/*
 * Debounced click listener that forwards each tap to FanCoilAuthorAnswerActivity.onViewClicked
 * together with the view, so one activity handler serves several controls.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthorAnswerClickHandler extends DebouncingOnClickListener {
  final FanCoilAuthorAnswerActivity_ViewBinding binding;

  final FanCoilAuthorAnswerActivity activity;

  AuthorAnswerClickHandler(FanCoilAuthorAnswerActivity_ViewBinding binding,
      FanCoilAuthorAnswerActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs only for clicks the ButterKnife base class lets through, so rapid double taps reach the
   * activity once.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
