/*
 * Passes the new vertical scroll offset from ScrollView's onScrollChanged to a single listener,
 * after the superclass has handled the change; horizontal and old offsets are dropped.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position on every scroll.
 */
public class ScrollListenScorllView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int y);
    }

    private OnScrollListener listener;

    public ScrollListenScorllView(Context context) {
        super(context);
    }

    public ScrollListenScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenScorllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Called on every change of position, including scrolls made from code, with the top
            // offset in pixels.
            listener.onScrollChanged(t);
        }
    }
}
