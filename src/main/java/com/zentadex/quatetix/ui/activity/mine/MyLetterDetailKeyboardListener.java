/*
 * Listens for size changes of the letter detail screen's emoticon edit text, but onSizeChanged is
 * empty, so nothing reacts.
 */
package com.zentadex.quatetix.ui.activity.mine;

import sj.keyboard.widget.EmoticonsEditText;

class MyLetterDetailKeyboardListener implements EmoticonsEditText.OnSizeChangedListener {
  final MyLetterDetailActivity activity;

  MyLetterDetailKeyboardListener(MyLetterDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
  }
}
