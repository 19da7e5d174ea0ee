/*
 * Makes the name field focusable on a touch while it lacks focus. Returning false leaves the touch
 * unconsumed, so the field's own touch handling still runs and can take focus.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.MotionEvent;
import android.view.View;

class NameEditTouchListener implements View.OnTouchListener {

    final StoryChapterEditActivity activity;

    NameEditTouchListener(StoryChapterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.mNameEt.isFocused()) {
            activity.mNameEt.setFocusable(true);
            activity.mNameEt.setFocusableInTouchMode(true);
        }
        return false;
    }
}
