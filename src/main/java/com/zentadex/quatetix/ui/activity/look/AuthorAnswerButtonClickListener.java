/*
 * Debounced click listener that hands taps on its bound views to
 * FanCoilAuthorAnswerActivity.onViewClicked, passing the tapped view so the activity can tell
 * which control fired.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthorAnswerButtonClickListener extends DebouncingOnClickListener {
  final FanCoilAuthorAnswerActivity_ViewBinding binding;

  final FanCoilAuthorAnswerActivity activity;

  AuthorAnswerButtonClickListener(FanCoilAuthorAnswerActivity_ViewBinding binding,
      FanCoilAuthorAnswerActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The ButterKnife base class drops a click that arrives while the previous one is still being
   * handled, so this only runs once per burst of taps.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
