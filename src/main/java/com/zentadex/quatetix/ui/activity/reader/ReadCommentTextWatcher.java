/*
 * Size-change listener for an EmoticonsEditText tied to ReadChapterCommentActivity. It keeps the
 * activity reference and takes no action when the size changes.
 */
package com.zentadex.quatetix.ui.activity.reader;

import sj.keyboard.widget.EmoticonsEditText;

class ReadCommentTextWatcher implements EmoticonsEditText.OnSizeChangedListener {
  final ReadChapterCommentActivity activity;

  ReadCommentTextWatcher(ReadChapterCommentActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onSizeChanged(int first, int second, int third, int fourth) {
  }
}
