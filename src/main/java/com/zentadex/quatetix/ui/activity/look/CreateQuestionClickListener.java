/*
 * Debounced click listener that sends taps on the create-question screen to
 * FanCoilCreateQuestionActivity.onViewClicked along with the view that was tapped.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateQuestionClickListener extends DebouncingOnClickListener {
  final FanCoilCreateQuestionActivity_ViewBinding binding;

  final FanCoilCreateQuestionActivity activity;

  CreateQuestionClickListener(FanCoilCreateQuestionActivity_ViewBinding binding,
      FanCoilCreateQuestionActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Only clicks that pass the base class debounce arrive here, so a double tap submits once.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
