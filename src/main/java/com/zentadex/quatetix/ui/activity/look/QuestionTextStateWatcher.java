/*
 * Ties the submit button and character counter on the create-question screen to whether the
 * question text is empty.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentadex.quatetix.R;

class QuestionTextStateWatcher implements TextWatcher {
  final FanCoilCreateQuestionActivity activity;

  QuestionTextStateWatcher(FanCoilCreateQuestionActivity activity) {
    super();

    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  /**
   * Non-empty text enables the button with the blue background, and empty text disables it with
   * the gray one. The counter shows the length out of 60, for example 12/60, and 0/60 when empty.
   */
  @Override
  public void afterTextChanged(Editable s) {
    activity.mQuestionTv.setClickable(s.length() > 0);
    activity.mQuestionTv.setEnabled(s.length() > 0);
    int resId = s.length() > 0 ? R.drawable.shape_round_rect_solid_blue_primary : R.drawable.shape_round_rect_solid_gray_primary_radius_max;
    activity.mQuestionTv.setBackgroundResource(resId);
    activity.mTextCountTv.setText(s.length() + "/60");
  }
}
