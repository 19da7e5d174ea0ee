/*
 * Listens for size changes of the story reading screen's emoticon edit text, but onSizeChanged is
 * empty, so nothing reacts.
 */
package com.zentadex.quatetix.ui.activity.reader;

import sj.keyboard.widget.EmoticonsEditText;

class ReadStoryKeyboardListener implements EmoticonsEditText.OnSizeChangedListener {
  final ReadStoryActivity activity;

  ReadStoryKeyboardListener(ReadStoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
  }
}
