/*
 * Attaches a PagerSnapHelper so scrolling settles with one item in place, scales fling velocity,
 * and tracks the current page. Page reports come from two paths: scrollToPosition reports its
 * target at once, and every return to the idle scroll state reports the view the snap helper
 * picks. notifyPage filters out unknown and unchanged positions.
 */
package com.zentadex.quatetix.widget.rvp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that moves one page (one row filling it) at a time. A fling goes at most one page,
 * its speed scaled by setScrollSpeed; when a move settles on another page the listener gets the old
 * and the new position.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private float scrollSpeed = 1f;
    /**
     * The first report therefore carries NO_POSITION as the old page.
     */
    private int currentPosition = NO_POSITION;
    private OnPageChangedListener pageChangedListener;

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * Scales the fling speed, for example 0.12f for slow page turns.
     */
    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates: at 0.12, a velocity of 5000 px/s becomes 600.
        return super.fling((int) (velocityX * scrollSpeed), (int) (velocityY * scrollSpeed));
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // A direct jump is reported immediately instead of waiting for a snap view.
        notifyPage(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only linear layouts are checked; with another layout manager, settled scrolls report
        // nothing.
        if (state == SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager) {
            android.view.View snap = snapHelper.findSnapView(getLayoutManager());
            if (snap != null) {
                notifyPage(getChildAdapterPosition(snap));
            }
        }
    }

    private void notifyPage(int position) {
        // Ignores unresolved positions and repeats, so settling on the same page twice fires once.
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        int old = currentPosition;
        currentPosition = position;
        if (pageChangedListener != null) {
            pageChangedListener.onPageChanged(old, position);
        }
    }
}
