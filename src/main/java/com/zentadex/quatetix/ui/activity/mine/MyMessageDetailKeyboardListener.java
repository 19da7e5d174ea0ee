/*
 * Listens for size changes of the message detail screen's emoticon edit text, but onSizeChanged is
 * empty, so nothing reacts.
 */
package com.zentadex.quatetix.ui.activity.mine;

import sj.keyboard.widget.EmoticonsEditText;

class MyMessageDetailKeyboardListener implements EmoticonsEditText.OnSizeChangedListener {
  final MyMessageDetailActivity activity;

  MyMessageDetailKeyboardListener(MyMessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
  }
}
