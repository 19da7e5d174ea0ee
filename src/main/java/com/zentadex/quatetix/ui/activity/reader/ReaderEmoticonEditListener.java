package com.zentadex.quatetix.ui.activity.reader;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * Registered for edit callbacks from the emoticon text field. Every call is ignored.
 */
class ReaderEmoticonEditListener implements EmoticonsEditText.uf63ufa1uf53_2 {
    final ReaderActivity readerActivity;

    ReaderEmoticonEditListener(ReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void བཅོམ(int start, int lengthBefore, int lengthAfter, int emoticonSize) {
    }
}
