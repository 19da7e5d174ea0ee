/*
 * Automatic reading. The page loader draws each next page on nextBitmap, and updateScroll grows
 * revealHeight with elapsed time so that drawPage shows that page from the top over curBitmap,
 * with a shadow at the moving edge. When revealHeight reaches the content height, advance copies
 * nextBitmap into curBitmap and asks the listener for the following page. The started flag makes
 * the very first frame copy the drawn page and begin running. Once stop, abort or the last page
 * sets running to false, only nextBitmap is drawn. pause freezes progress, and resume restarts the
 * clock so that paused time is not counted.
 */
package com.zentadex.quatetix.ui.component.readview.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zentadex.quatetix.repository.manager.ReadSettings;

/**
 * 自动阅读
 * <p>
 * The next page is uncovered from the top over the current one, line by line, at the speed
 * saved in ReadSettings (1–10; speed n shows a page in 60 / n seconds). When the next page is
 * fully shown it becomes the current page and the listener is asked for the following one. The
 * motion begins on its own with the first frame after the loader has drawn a page, and ends at
 * the last page or on {@link #stop()}.
 */
public class AutoScrollPageAnimation extends PageAnimation {
    private static final int SHADOW_HEIGHT = 12;

    /**
     * Full-screen size because the status strip is drawn on it outside the margins; the two page
     * bitmaps are content-sized.
     */
    private final Bitmap bgBitmap;
    /** The page being covered. */
    private final Bitmap curBitmap;
    /** The page being uncovered; the loader draws on it. */
    private final Bitmap nextBitmap;
    private final Canvas curCanvas;
    private final GradientDrawable shadow;
    /** Height of the next page uncovered so far. */
    private float revealHeight = 0;
    private long lastFrameTime;
    private boolean started = false;
    private boolean paused = false;

    public AutoScrollPageAnimation(int screenWidth, int screenHeight, int marginWidth, int marginHeight, View view, AnimationListener listener) {
        super(screenWidth, screenHeight, marginWidth, marginHeight, view, listener);
        bgBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        curBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
        curCanvas = new Canvas(curBitmap);
        shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x33000000, 0x00000000});
    }

    /**
     * Ends auto scrolling; the page the loader is on stays shown.
     */
    public void stop() {
        // Setting started to true keeps the next updateScroll from taking its first-frame branch
        // and starting the scroll again.
        started = true;
        running = false;
        revealHeight = 0;
        view.postInvalidate();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        // The clock restarts here; otherwise the first frame after a pause would add the whole
        // paused time to revealHeight and jump ahead.
        lastFrameTime = SystemClock.uptimeMillis();
        view.postInvalidate();
    }

    /**
     * Makes the page on nextBitmap the page being covered and asks for the following page.
     */
    private void advance() {
        curCanvas.drawBitmap(nextBitmap, 0, 0, null);
        revealHeight = 0;
        lastFrameTime = SystemClock.uptimeMillis();
        // The loader draws the following page on nextBitmap when there is one.
        if (!listener.hasNext()) {
            // At the last page the motion ends, and drawPage then shows nextBitmap whole.
            running = false;
        }
    }

    /**
     * Uncovers, from the top, the page the loader has just drawn on nextBitmap.
     */
    @Override
    protected void startScroll() {
        // The reveal restarts from the top, timed from now.
        revealHeight = 0;
        lastFrameTime = SystemClock.uptimeMillis();
    }

    @Override
    public void start() {
        // start begins the motion itself, so the first-frame setup in updateScroll is marked as
        // done.
        started = true;
        super.start();
    }

    @Override
    public void updateScroll() {
        // The first frame copies the page the loader drew into curBitmap through advance, which
        // also asks for the following page; later frames advance by time.
        if (!started) {
            // The first frame after the loader drew the current page.
            started = true;
            running = true;
            advance();
            view.postInvalidate();
            return;
        }
        if (!running || paused) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The saved speed is clamped to 1–10, so a setting out of range can neither stop the
        // scroll nor speed it past 10.
        int speed = Math.max(1, Math.min(10, ReadSettings.getInstance().getAutoScrollSpeed()));
        // Grows by viewHeight × speed / 60 per second, so a page takes 60 / speed seconds.
        // Example: viewHeight 1800, speed 3 and a 16 ms frame give 1800 × 3 / 60 × 0.016 = 1.44
        // px.
        revealHeight += viewHeight * speed / 60f * (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        // Any overshoot past viewHeight is dropped, since advance restarts at 0.
        if (revealHeight >= viewHeight) {
            advance();
        }
        view.postInvalidate();
    }

    @Override
    public void drawPage(Canvas canvas) {
        canvas.drawBitmap(bgBitmap, 0, 0, null);
        canvas.save();
        // Clips to the content area, so neither the pages nor the shadow draw over the margins
        // around the status strip.
        canvas.clipRect(marginWidth, marginHeight, screenWidth - marginWidth, screenHeight - marginHeight);
        if (!running) {
            // At rest, the page on nextBitmap is shown whole; restore balances the save above
            // before returning.
            canvas.drawBitmap(nextBitmap, marginWidth, marginHeight, null);
            canvas.restore();
            return;
        }
        canvas.drawBitmap(curBitmap, marginWidth, marginHeight, null);
        // Screen y where the uncovered part ends; the shadow hangs just below it over the page
        // being covered.
        int edge = marginHeight + (int) revealHeight;
        canvas.save();
        canvas.clipRect(marginWidth, marginHeight, screenWidth - marginWidth, edge);
        canvas.drawBitmap(nextBitmap, marginWidth, marginHeight, null);
        canvas.restore();
        shadow.setBounds(marginWidth, edge, screenWidth - marginWidth, edge + SHADOW_HEIGHT);
        shadow.draw(canvas);
        canvas.restore();
    }

    /**
     * Touches do not move the pages while reading automatically.
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        // Consumes every touch without changing any state.
        return true;
    }

    /**
     * Shows the page on nextBitmap at once; it becomes the page being covered.
     */
    @Override
    public void abort() {
        // Copying keeps curBitmap in step with what is shown, so a later start covers the right
        // page.
        curCanvas.drawBitmap(nextBitmap, 0, 0, null);
        revealHeight = 0;
        running = false;
    }

    @Override
    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    @Override
    public void release() {
        // The bitmaps cannot be drawn after recycle, so this must follow the last drawPage.
        bgBitmap.recycle();
        curBitmap.recycle();
        nextBitmap.recycle();
    }
}
