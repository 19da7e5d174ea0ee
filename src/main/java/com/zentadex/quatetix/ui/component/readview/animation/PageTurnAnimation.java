/*
 * Runs left-right page turns for the reader view. handleTouch turns a gesture into a direction, a
 * cancel flag and a moving touch point, and while running is set, drawPage asks the subclass for a
 * frame with drawMove. After the finger lifts, the scroller carries the touch point to its end.
 * Both updateScroll and abort end in finishTurn, which for an abandoned turn swaps the bitmaps
 * back and calls onRollback.
 */
package com.zentadex.quatetix.ui.component.readview.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 左右翻页动画基类（仿真、覆盖、无动画）
 * <p>
 * Holds two full-screen bitmaps: {@link #curBitmap}, the page being turned away, and
 * {@link #nextBitmap}, the page being turned to. The loader always draws on nextBitmap, so the
 * reader view calls {@link #stop()} just before the loader draws a new page: the page on screen
 * moves to curBitmap and nextBitmap is free for the new one. A turn the user drags back is
 * abandoned: when its motion ends the bitmaps are swapped back and the listener rolls the loader
 * back.
 */
public abstract class PageTurnAnimation extends PageAnimation {
    private static final int FULL_TURN_DURATION = 400;

    protected Bitmap curBitmap;
    protected Bitmap nextBitmap;
    /** The turn is being abandoned. */
    protected boolean cancel = false;
    /** The gesture went past the touch slop. */
    private boolean moved = false;
    /** No page in the gesture's direction; the rest of the gesture is ignored. */
    private boolean noNext = false;

    public PageTurnAnimation(int screenWidth, int screenHeight, View view, AnimationListener listener) {
        super(screenWidth, screenHeight, view, listener);
        // Both bitmaps are RGB_565, with no alpha channel; stop() swaps only the references, so no
        // pixels are copied.
        curBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
    }

    /**
     * Keeps the page on screen as the page turned away, so the loader can draw the new page on
     * {@link #getNextBitmap()}.
     */
    public void stop() {
        // Calling this twice in a row swaps back, which is how finishTurn undoes a turn.
        Bitmap bitmap = curBitmap;
        curBitmap = nextBitmap;
        nextBitmap = bitmap;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A turn still moving is finished first, so the new gesture starts from rest.
                abort();
                // The flags are reset for each gesture; direction NONE lets the first move past
                // the slop choose the turn.
                moved = false;
                noNext = false;
                cancel = false;
                direction = Direction.NONE;
                setStartPoint(x, y);
                setTouchPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (noNext) {
                    return true;
                }
                setTouchPoint(x, y);
                if (!moved) {
                    // Until a move passes the system touch slop on either axis, the gesture may
                    // still be a tap, and no frame is drawn.
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    moved = Math.abs(startX - x) > slop || Math.abs(startY - y) > slop;
                }
                if (!moved) {
                    return true;
                }
                if (direction == Direction.NONE) {
                    // The first real move decides the direction: leftwards turns forward.
                    if (x < startX) {
                        startAnimation(Direction.NEXT);
                        // hasNext is asked after startAnimation; when it fails, noNext stays set
                        // for the rest of the gesture and running is never set.
                        noNext = !listener.hasNext();
                    } else {
                        startAnimation(Direction.PRE);
                        noNext = !listener.hasPrev();
                    }
                    if (noNext) {
                        return true;
                    }
                } else if (x != lastX) {
                    // Moving against the turn's direction abandons it; moving on resumes it.
                    cancel = direction == Direction.NEXT ? x > lastX : x < lastX;
                }
                running = true;
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (noNext) {
                    return true;
                }
                setTouchPoint(x, y);
                if (!moved) {
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                    // A tap: the left half turns back, the right half turns forward.
                    if (x < screenWidth / 2) {
                        startAnimation(Direction.PRE);
                        noNext = !listener.hasPrev();
                    } else {
                        startAnimation(Direction.NEXT);
                        noNext = !listener.hasNext();
                    }
                    if (noNext) {
                        return true;
                    }
                }
                // Taps and drags both end here, with cancel as the last move left it (false for a
                // tap).
                start();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void drawPage(Canvas canvas) {
        if (running) {
            drawMove(canvas);
        } else {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        }
    }

    /**
     * Draws a frame of the turn at the current touch point.
     */
    protected abstract void drawMove(Canvas canvas);

    @Override
    public void updateScroll() {
        // computeScrollOffset returns false once the scroller has finished, so finishTurn runs on
        // just one frame, the one where the offset reaches its end.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        setTouchPoint(scroller.getCurrX(), scroller.getCurrY());
        if (scroller.isFinished()) {
            finishTurn();
        }
        view.postInvalidate();
    }

    @Override
    public void abort() {
        // The touch point jumps to the scroll's end, so the last frame shows the turn completed or
        // undone.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            setTouchPoint(scroller.getFinalX(), scroller.getFinalY());
        }
        if (running) {
            finishTurn();
            view.postInvalidate();
        }
    }

    /**
     * Ends the turn; an abandoned turn puts the page it came from back on nextBitmap and rolls
     * the loader back.
     */
    private void finishTurn() {
        running = false;
        // stop() swaps the two bitmaps again before onRollback, undoing the turn's swap.
        if (cancel) {
            cancel = false;
            stop();
            listener.onRollback();
        }
    }

    /**
     * Scrolls the touch point by (dx, dy), taking a time in proportion to the distance.
     */
    protected void scrollBy(int dx, int dy) {
        // Example: dx -800 and dy 100 on a 1080-wide screen give distance 800 and 400 * 800 / 1080
        // = 296 ms; Math.max(1, ...) keeps a zero width from dividing by zero.
        int distance = Math.max(Math.abs(dx), Math.abs(dy));
        int duration = FULL_TURN_DURATION * distance / Math.max(1, screenWidth);
        scroller.startScroll((int) touchX, (int) touchY, dx, dy, duration);
    }

    @Override
    public Bitmap getBgBitmap() {
        return nextBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    @Override
    public void release() {
        // After this call neither drawPage nor the loader may use the bitmaps.
        curBitmap.recycle();
        nextBitmap.recycle();
    }
}
