/*
 * Gives scroll mode a fixed frame. drawPage paints the full-screen background bitmap and then the
 * content bitmap inside the margins. Every animation hook is a no-op that leaves running false,
 * since no turn happens here.
 */
package com.zentadex.quatetix.ui.component.readview.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下滚动模式
 * <p>
 * In scroll mode the pages scroll in the reader's list; the reader view does not hand this
 * animation its moves and does not turn pages through it. It shows the status strip on
 * {@link #getBgBitmap()} and, inside the margins, the content bitmap the loader draws on (used
 * for highlighting while reading aloud).
 */
public class ScrollPageAnimation extends PageAnimation {
    private final Bitmap bgBitmap;
    private final Bitmap contentBitmap;

    public ScrollPageAnimation(int screenWidth, int screenHeight, int marginWidth, int marginHeight, View view, AnimationListener listener) {
        super(screenWidth, screenHeight, marginWidth, marginHeight, view, listener);
        // The background covers the screen, while the content bitmap is viewWidth by viewHeight
        // and is placed at the margin offset.
        bgBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        contentBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
    }

    /**
     * Stops any motion before the content is drawn again.
     */
    public void stop() {
        abort();
    }

    @Override
    protected void startScroll() {
        running = false;
    }

    @Override
    public void drawPage(Canvas canvas) {
        canvas.drawBitmap(bgBitmap, 0, 0, null);
        canvas.save();
        // Example: on a 1080 by 1920 screen with margins 40 and 60, the clip runs from (40, 60) to
        // (1040, 1860).
        canvas.clipRect(marginWidth, marginHeight, screenWidth - marginWidth, screenHeight - marginHeight);
        canvas.drawBitmap(contentBitmap, marginWidth, marginHeight, null);
        canvas.restore();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Every event is consumed and ignored.
        return true;
    }

    @Override
    public void updateScroll() {
    }

    @Override
    public void abort() {
        running = false;
    }

    @Override
    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return contentBitmap;
    }

    @Override
    public void release() {
        bgBitmap.recycle();
        contentBitmap.recycle();
    }
}
