/*
 * Size-change listener for the reader's emoticon text field; it holds the activity but ignores
 * every size change.
 */
package com.zentadex.quatetix.ui.activity.reader;

import sj.keyboard.widget.EmoticonsEditText;

class ReaderEmoticonEditListener implements EmoticonsEditText.OnSizeChangedListener {
    final ReaderActivity readerActivity;

    ReaderEmoticonEditListener(ReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void onSizeChanged(int start, int lengthBefore, int lengthAfter, int emoticonSize) {
    }
}
