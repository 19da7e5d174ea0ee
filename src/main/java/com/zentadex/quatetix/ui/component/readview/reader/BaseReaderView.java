package com.zentadex.quatetix.ui.component.readview.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.ui.component.readview.animation.PageAnimation;
import com.zentadex.quatetix.ui.component.readview.animation.ScrollPageAnimation;

import java.util.Timer;

/**
 * Reader {@link View} that draws and turns pages through a {@link PageAnimation}
 * ({@link #pageAnimation}).
 *
 * <p>Touch events are routed to the animation or to a {@link ReaderTouchListener};
 * {@link #prePage()}/{@link #nextPage()} turn pages programmatically and
 * {@link #abortAnimation()} stops the running animation. Subclasses implement
 * {@link #onPrevPage()}, {@link #onNextPage()} and {@link #onPageRollback()}.
 */
public abstract class BaseReaderView extends View {
    private static final String TAG = "BaseReaderView";
    protected static final int LONG_PRESS_DELAY = 500;
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    private int downX = 0;
    private int downY = 0;
    private boolean moved = false;
    private int bgColor = 0xFFCEC29C;
    protected Timer longPressTimer;
    protected boolean longPressed;
    protected PageAnimation pageAnimation;
    /**
     * While audio reading, move events are not handled.
     */
    protected boolean audioRead;
    protected boolean sizeReady;
    private boolean touchAllowed = true;
    protected boolean selecting = false;
    protected boolean autoRead = false;

    @Nullable
    ReaderTouchListener touchListener;

    protected PageLoader middleAdArea;
    protected RectF adArea = null;
    protected RectF adClickArea = null;
    // 动画监听类
    protected PageAnimation.AnimationListener pageAnimationListener = new ReaderAnimationCallback(this);

    /**
     * Touch callbacks for containers hosting {@link BaseReaderView}.
     *
     * <ul>
     *   <li>{@link #onDown} — press while in scrolling mode.</li>
     *   <li>{@link #onTouchUp} — release without movement; returns true when
     *       the event was consumed.</li>
     *   <li>{@link #onScroll} — movement in scrolling mode.</li>
     *   <li>{@link #onLongPressMove} — movement after a long press.</li>
     *   <li>{@link #onTapUp} — release after movement in scrolling mode or
     *       after a long press.</li>
     *   <li>{@link #isTouchEnabled} — queried on every press.</li>
     * </ul>
     */
    public interface ReaderTouchListener {
        boolean onDown(int i, int i2);

        boolean onTouchUp(int i, int i2, MotionEvent motionEvent);

        boolean onClick(int i, int i2);

        void onScroll(int i, int i2);

        void onLongPressMove(int i, int i2);

        void onTapUp(int x, int y);

        boolean isTouchEnabled();
    }

    protected abstract boolean onNextPage();

    protected abstract boolean onPrevPage();

    protected abstract void onPageRollback();

    public BaseReaderView(Context context) {
        this(context, null);
    }

    public BaseReaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseReaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void cancelLongPressTimer() {
        if (longPressTimer != null) {
            // Timer.cancel() discards the pending task, so a released or moved press never fires
            // as a long press.
            longPressTimer.cancel();
            longPressTimer = null;
        }
        longPressed = false;
    }

    private void scheduleLongPress(int x, int y) {
        // The Timer fires PageUpdateTask once, LONG_PRESS_DELAY (500) ms after the press, on the
        // Timer's own thread.
        longPressTimer = new Timer();
        longPressTimer.schedule(new PageUpdateTask(this, x, y), LONG_PRESS_DELAY);
    }

    /**
     * Delegates to {@link PageAnimation#updateScroll()} so the animation can
     * advance its state.
     */
    @Override
    public void computeScroll() {
        pageAnimation.updateScroll();
        super.computeScroll();
    }

    /**
     * @return the background page bitmap, or null when there is no
     *         animation.
     */
    public Bitmap getBgBitmap() {
        if (pageAnimation == null) {
            return null;
        }
        return pageAnimation.getBgBitmap();
    }

    /**
     * @return the next-page bitmap, or null when there is no animation.
     */
    public Bitmap getNextBitmap() {
        if (pageAnimation == null) {
            return null;
        }
        return pageAnimation.getNextBitmap();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageAnimation == null) {
            return;
        }
        // Abort before release, then clear the field, so getBgBitmap(), getNextBitmap() and
        // isAnimating() report null / false afterwards.
        pageAnimation.abort();
        pageAnimation.release();
        pageAnimation = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        pageAnimation.drawPage(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screenWidth = w;
        screenHeight = h;
        sizeReady = true;
        // A new size re-enables touch until the next DOWN queries the listener.
        touchAllowed = true;
    }

    /**
     * Touch dispatcher.
     *
     * <ul>
     *   <li>When {@link #touchAllowed} is false every event other than
     *       {@code ACTION_DOWN} cancels the pending long press and is
     *       consumed.</li>
     *   <li>DOWN records the position, asks the listener whether touch is
     *       enabled and, unless the page loader shows an ad, either notifies
     *       the listener (scrolling mode) or arms the long-press timer. A
     *       press inside {@link #adClickArea} while the ad is shown is not
     *       consumed.</li>
     *   <li>MOVE is not handled during audio reading or with the scroll
     *       animation; beyond the touch slop it goes to the listener
     *       (scrolling / long press) or to {@link #pageAnimation}.</li>
     *   <li>UP notifies the listener in scrolling / long-press mode;
     *       otherwise a tap may be consumed by the listener before the event
     *       goes to {@link #pageAnimation}.</li>
     * </ul>
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of the View's own handling is ignored; the return values below decide
        // consumption.
        super.onTouchEvent(event);
        // While touch is disabled, only DOWN gets through. DOWN asks the listener again, so a
        // blocked gesture is swallowed until the next press.
        if (!touchAllowed && event.getAction() != MotionEvent.ACTION_DOWN) {
            cancelLongPressTimer();
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.moved = false;
                // Any earlier long-press timer is cancelled, so at most one timer is pending per
                // press.
                cancelLongPressTimer();
                if (touchListener != null) {
                    this.touchAllowed = touchListener.isTouchEnabled();
                }
                // While the ad is visible, neither onDown nor the long-press timer is started.
                if (middleAdArea == null || !middleAdArea.isAdVisible()) {
                    if (this.selecting) {
                        touchListener.onDown(x, y);
                    } else {
                        scheduleLongPress(x, y);
                    }
                }
                // A press inside adClickArea while the ad is visible returns false. The event is
                // left unconsumed and the page animation never sees it.
                if (!(middleAdArea == null || !middleAdArea.isAdVisible() || adClickArea == null || !adClickArea.contains(x, y))) {
                    return false;
                }
                pageAnimation.handleTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Returning false here leaves the page unmoved while audio reading or in scroll
                // mode.
                if (audioRead) {
                    return false;
                }
                if (pageAnimation instanceof ScrollPageAnimation) {
                    return false;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once the finger has left the touch-slop square, moved stays true until the next
                // DOWN.
                if (!this.moved) {
                    this.moved = Math.abs((float) this.downX - event.getX()) > ((float) slop) || Math.abs((float) this.downY - event.getY()) > ((float) slop);
                }
                if (this.moved) {
                    if (this.selecting) {
                        touchListener.onScroll(x, y);
                    } else if (this.longPressed) {
                        touchListener.onLongPressMove(x, y);
                    } else {
                        // A drag that starts before the 500 ms delay cancels the long press, so
                        // that gesture turns the page instead.
                        cancelLongPressTimer();
                        pageAnimation.handleTouch(event);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (this.selecting) {
                    if (this.moved) {
                        touchListener.onTapUp(x, y);
                    } else {
                        touchListener.onTouchUp(x, y, event);
                    }
                    return true;
                } else if (this.longPressed) {
                    cancelLongPressTimer();
                    touchListener.onTapUp(x, y);
                    return true;
                } else {
                    cancelLongPressTimer();
                    // A tap without movement is offered to the listener first. If consumed, the
                    // page animation does not get this UP, though it did get the DOWN.
                    if (!this.moved) {
                        if (this.touchListener != null && touchListener.onTouchUp(x, y, event)) {
                            return true;
                        }
                    }
                    pageAnimation.handleTouch(event);
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
                cancelLongPressTimer();
                return true;
            default:
                return true;
        }
    }

    public void setAdClickArea(RectF area) {
        this.adClickArea = area;
    }

    public void setAudioRead(boolean audioRead) {
        this.audioRead = audioRead;
    }

    public void setAutoRead(boolean autoRead) {
        this.autoRead = autoRead;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
    }

    public void setMiddleAdArea(RectF area) {
        this.adArea = area;
    }

    public void setOnTouchListener(@Nullable ReaderTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Programmatic next-page trigger. Returns false when the scroll
     * animation is active.
     */
    public boolean nextPage() {
        if (pageAnimation instanceof ScrollPageAnimation) {
            return false;
        }
        turnPage(PageAnimation.Direction.NEXT);
        return true;
    }

    public boolean isLayoutReady() {
        return this.sizeReady;
    }

    /**
     * Programmatic prev-page trigger; mirrors {@link #nextPage()}.
     */
    public boolean prePage() {
        if (pageAnimation instanceof ScrollPageAnimation) {
            return false;
        }
        turnPage(PageAnimation.Direction.PRE);
        return true;
    }

    public boolean isAutoRead() {
        return this.autoRead;
    }

    /**
     * @return true while text is selected, when touches go to the selection
     */
    public boolean isScrolling() {
        return this.selecting;
    }

    public boolean isAnimating() {
        if (pageAnimation == null) {
            return false;
        }
        return pageAnimation.isRunning();
    }

    /**
     * Common flip flow used by both {@link #nextPage()} and {@link
     * #prePage()}. Does nothing when no {@link #touchListener} is bound.
     * On NEXT the touch point is the bottom-right corner, on PRE the
     * bottom-left corner. The animation is only started when
     * {@link #onNextPage()} / {@link #onPrevPage()} returns true.
     */
    private void turnPage(PageAnimation.Direction direction) {
        if (this.touchListener == null) {
            return;
        }
        // A turn already in progress is stopped first, so the new turn starts from a finished
        // state.
        abortAnimation();
        if (direction == PageAnimation.Direction.NEXT) {
            int i = screenWidth;
            int i2 = screenHeight;
            // NEXT uses the bottom-right corner as both touch and start point, e.g. (1080, 1920)
            // on a 1080×1920 view. Both sizes stay 0 until onSizeChanged has run; see
            // isLayoutReady().
            pageAnimation.setTouchPoint(i, i2);
            pageAnimation.setStartPoint(i, i2);
            Boolean hasNext = Boolean.valueOf(onNextPage());
            // startAnimation(direction) runs even when there is no next page. Only start() and
            // postInvalidate() depend on onNextPage().
            pageAnimation.startAnimation(direction);
            if (!hasNext.booleanValue()) {
                return;
            }
        } else {
            // PRE uses the bottom-left corner (0, screenHeight).
            int i3 = 0;
            int i4 = screenHeight;
            pageAnimation.setTouchPoint(i3, i4);
            pageAnimation.setStartPoint(i3, i4);
            // As with NEXT, the direction is set before onPrevPage() is checked. Without a
            // previous page, start() is skipped.
            pageAnimation.startAnimation(direction);
            if (!Boolean.valueOf(onPrevPage()).booleanValue()) {
                return;
            }
        }
        pageAnimation.start();
        postInvalidate();
    }

    /**
     * Force-stop the active page-turn animation.
     */
    public void abortAnimation() {
        pageAnimation.abort();
    }
}
