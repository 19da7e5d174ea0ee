/*
 * Keeps the total shown on the create-question screen up to date as the user types an extra
 * amount. The total is the question price from the presenter's info bean plus the typed value.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.text.Editable;
import android.text.TextWatcher;

class QuestionPriceTextWatcher implements TextWatcher {
  final FanCoilCreateQuestionActivity activity;

  QuestionPriceTextWatcher(FanCoilCreateQuestionActivity activity) {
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
   * With a price of 10, typing 5 shows 15, and clearing the field shows 10. Integer.parseInt needs
   * the text to be a decimal integer within int range.
   */
  @Override
  public void afterTextChanged(Editable s) {
    if (s.length() > 0) {
      activity.mMoneyTv
          .setText((activity.mPresenter.getFanCoilInfoBean().getQuestion_price() + Integer
              .parseInt(s.toString())) + "");
    } else {
      activity.mMoneyTv
          .setText(activity.mPresenter.getFanCoilInfoBean().getQuestion_price() + "");
    }
  }
}
