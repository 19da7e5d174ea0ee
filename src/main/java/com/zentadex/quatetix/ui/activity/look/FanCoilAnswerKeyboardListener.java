/*
 * Receives size-change callbacks from the emoticon edit text on FanCoilAnswerDetailActivity and
 * ignores all four values, so resizing the input triggers nothing.
 */
package com.zentadex.quatetix.ui.activity.look;

import sj.keyboard.widget.EmoticonsEditText;

class FanCoilAnswerKeyboardListener implements EmoticonsEditText.OnSizeChangedListener {
  final FanCoilAnswerDetailActivity activity;

  FanCoilAnswerKeyboardListener(FanCoilAnswerDetailActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onSizeChanged(int p1, int p2, int p3, int p4) {}
}
