/*
 * Passes touch events on a view to a GestureDetector that uses ReaderActivity's GestureListener,
 * but only while the reading page mode is SCROLL.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;

// 触摸事件监听
class ReaderTouchListener implements View.OnTouchListener {
    final ReaderActivity readerActivity;
    private GestureDetector gestureDetector;

    ReaderTouchListener(ReaderActivity activity) {
        this.readerActivity = activity;
        gestureDetector = new GestureDetector(readerActivity, readerActivity.new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ReadSettings.getInstance().getPageMode() == PageMode.SCROLL) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // alongside gesture detection.
        return false;
    }
}
