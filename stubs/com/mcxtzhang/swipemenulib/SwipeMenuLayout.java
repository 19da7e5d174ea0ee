// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib.SwipeMenuLayout).
// A row whose first child is the content and whose other children are menu buttons hidden beside
// it (to the right for a left swipe, else to the left). A horizontal drag slides the menu out; on
// release it opens fully when dragged past 30% of the menu width, else it closes. In iOS mode at
// most one row is open: touching another row first closes the open one.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {

    /** The row left open in iOS mode. */
    private static SwipeMenuLayout openRow;

    private final int touchSlop;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;

    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        if (this.leftSwipe != leftSwipe) {
            this.leftSwipe = leftSwipe;
            close();
            requestLayout();
        }
        return this;
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            close();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Menu buttons take the row's height.
        int rowHeight = getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != rowHeight) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowWidth = r - l;
        int right = rowWidth;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (i == 0) {
                child.layout(0, 0, w, h);
            } else if (leftSwipe) {
                child.layout(right, 0, right + w, h);
                right += w;
            } else {
                child.layout(left - w, 0, left, h);
                left -= w;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (ios && openRow != null && openRow != this) {
                    // A touch elsewhere only closes the open row.
                    openRow.close();
                    return false;
                }
                downX = ev.getRawX();
                downY = ev.getRawY();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getRawX();
                if (!dragging) {
                    float dx = Math.abs(x - downX);
                    if (dx > touchSlop && dx > Math.abs(ev.getRawY() - downY)) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    scrollBy((int) (lastX - x), 0);
                    lastX = x;
                    return true;
                }
                lastX = x;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only the dragged distance decides here, while the library also opens or
                    // closes the menu on a fast fling by release velocity.
                    if (Math.abs(getScrollX()) > menuWidth * 0.3f) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                if (getScrollX() != 0 && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && !isOnMenu(ev.getX())) {
                    // A tap on the content of an open row closes it.
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = leftSwipe ? Math.max(0, Math.min(x, menuWidth)) : Math.min(0, Math.max(x, -menuWidth));
        super.scrollTo(target, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (openRow == this) {
            openRow = null;
        }
        super.onDetachedFromWindow();
    }

    private boolean isOnMenu(float x) {
        float contentX = x + getScrollX();
        return contentX < 0 || contentX > getWidth();
    }

    private void open() {
        // Jumps straight to the open offset, where the library slides the menu open with a
        // ValueAnimator.
        scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
        openRow = this;
    }

    private void close() {
        // Snaps shut at once, where the library animates the close unless its quick close is asked
        // for.
        scrollTo(0, 0);
        if (openRow == this) {
            openRow = null;
        }
    }
}
