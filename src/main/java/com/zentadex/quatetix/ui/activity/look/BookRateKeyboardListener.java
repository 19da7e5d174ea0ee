/*
 * Registers with BookRateActivity's EmoticonsEditText for size changes and keeps that activity. No
 * action is taken when the box resizes.
 */
package com.zentadex.quatetix.ui.activity.look;

import sj.keyboard.widget.EmoticonsEditText;

class BookRateKeyboardListener implements EmoticonsEditText.OnSizeChangedListener {
    final BookRateActivity activity;

    BookRateKeyboardListener(BookRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

    }
}
