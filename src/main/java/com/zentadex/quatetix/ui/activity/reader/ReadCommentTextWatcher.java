package com.zentadex.quatetix.ui.activity.reader;

import sj.keyboard.widget.EmoticonsEditText;

class ReadCommentTextWatcher implements EmoticonsEditText.uf63ufa1uf53_2 {
  final ReadChapterCommentActivity activity;

  ReadCommentTextWatcher(ReadChapterCommentActivity activity) {

    this.activity = activity;
  }

  /**
   * The callback has no effect; all four ints are ignored.
   */
  @Override
  public void བཅོམ(int first, int second, int third, int fourth) {
  }
}
