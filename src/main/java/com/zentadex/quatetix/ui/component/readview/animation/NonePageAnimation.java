/*
 * Page turn with no motion: drawMove shows one page whole, either the current page when the turn
 * is cancelled or the target page, and startScroll gives a zero distance.
 */
package com.zentadex.quatetix.ui.component.readview.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 无动画翻页
 * <p>
 * The page changes at once: while dragging, the page the turn heads for is shown whole.
 */
public class NonePageAnimation extends PageTurnAnimation {

    public NonePageAnimation(int screenWidth, int screenHeight, View view, AnimationListener listener) {
        super(screenWidth, screenHeight, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // cancel selects curBitmap, so a cancelled drag shows the page it started on.
        canvas.drawBitmap(cancel ? curBitmap : nextBitmap, 0, 0, null);
    }

    @Override
    protected void startScroll() {
        // No motion: the turn ends on the next frame.
        scrollBy(0, 0);
    }
}
