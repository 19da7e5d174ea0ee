/*
 * Base of the reader's page animations. It keeps the screen and margin geometry, the gesture
 * points (start, current and previous touch), the turn direction and the running flag that
 * subclasses read when drawing. A turn goes setStartPoint, then setTouchPoint as the finger moves,
 * then startAnimation with a direction and finally start, which sets running and has the subclass
 * start its scroller. updateScroll then moves the turn on each frame until it ends. The Scroller's
 * linear interpolator moves a turn at an even speed.
 */
package com.zentadex.quatetix.ui.component.readview.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 翻页动画基类
 * <p>
 * The reader view hands its touches to {@link #handleTouch(MotionEvent)}, calls
 * {@link #updateScroll()} from computeScroll and {@link #drawPage(Canvas)} from onDraw. The page
 * loader draws the page to show on {@link #getNextBitmap()} and the status strip on
 * {@link #getBgBitmap()}. Whether a page exists in a direction is asked through
 * {@link AnimationListener}; answering true also moves the loader to that page.
 */
public abstract class PageAnimation {
    protected final View view;
    protected final Scroller scroller;
    protected final AnimationListener listener;
    protected Direction direction = Direction.NONE;
    /**
     * True while a turn or automatic scroll is in progress; subclasses set it to false when it
     * ends, and drawing then shows the resting page.
     */
    protected boolean running = false;

    protected final int screenWidth;
    protected final int screenHeight;
    protected final int marginWidth;
    protected final int marginHeight;
    /** Size of the content area, the screen less the margins on both sides. */
    protected final int viewWidth;
    /**
     * Example: a 1080 × 1920 screen with margins 40 and 60 leaves content of 1000 × 1800.
     */
    protected final int viewHeight;

    protected float startX;
    protected float startY;
    protected float touchX;
    protected float touchY;
    /**
     * Hold the touch point from before the latest setTouchPoint, so a subclass can tell which way
     * the latest move went.
     */
    protected float lastX;
    protected float lastY;

    public PageAnimation(int screenWidth, int screenHeight, View view, AnimationListener listener) {
        // No margins, so the content area is the whole screen.
        this(screenWidth, screenHeight, 0, 0, view, listener);
    }

    public PageAnimation(int screenWidth, int screenHeight, int marginWidth, int marginHeight, View view, AnimationListener listener) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
        this.viewWidth = screenWidth - marginWidth * 2;
        this.viewHeight = screenHeight - marginHeight * 2;
        this.view = view;
        this.listener = listener;
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    /**
     * Where the gesture (or a programmatic turn) starts; also resets the last touch point.
     */
    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
        // Resetting the last point to the start means the first move is measured from the
        // touch-down, not from an earlier gesture.
        lastX = x;
        lastY = y;
    }

    public void setTouchPoint(float x, float y) {
        // The current point becomes the last one before the new one is stored.
        lastX = touchX;
        lastY = touchY;
        touchX = x;
        touchY = y;
    }

    /**
     * Sets the direction of the coming turn. The motion itself begins with {@link #start()}.
     */
    public void startAnimation(Direction direction) {
        this.direction = direction;
    }

    /**
     * Runs the turn from the current touch point to its end.
     */
    public void start() {
        // Set before startScroll, so whatever a subclass sets there is the value that stands.
        running = true;
        startScroll();
        // postInvalidate can be called from any thread; the redraw it causes runs computeScroll
        // and so updateScroll.
        view.postInvalidate();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The bitmap that shows the current page while no turn runs.
     */
    public Bitmap getBitmap() {
        // At rest, the page shown is the one the loader last drew on the next bitmap.
        return getNextBitmap();
    }

    /**
     * Starts the scroller that carries the touch point to the end of the turn.
     */
    protected abstract void startScroll();

    public abstract void drawPage(Canvas canvas);

    public abstract boolean handleTouch(MotionEvent event);

    /**
     * Advances a running turn by one frame.
     */
    public abstract void updateScroll();

    /**
     * Ends a running turn at once, in the state it was heading for.
     */
    public abstract void abort();

    public abstract Bitmap getBgBitmap();

    public abstract Bitmap getNextBitmap();

    /**
     * Frees the bitmaps. The animation cannot be drawn afterwards.
     */
    public abstract void release();

    /**
     * NONE until startAnimation picks NEXT or PRE.
     */
    public enum Direction {
        NONE,
        NEXT,
        PRE
    }

    /**
     * 翻页回调
     */
    public interface AnimationListener {
        /**
         * @return true when a previous page exists; the loader has then moved to it
         */
        boolean hasPrev();

        /**
         * @return true when a next page exists; the loader has then moved to it
         */
        boolean hasNext();

        /**
         * The turn was abandoned; the loader goes back to the page it came from.
         */
        void onRollback();
    }
}
