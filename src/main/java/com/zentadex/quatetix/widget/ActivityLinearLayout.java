/*
 * Builds a range of a BaseAdapter's rows directly as children of this LinearLayout, one child per
 * row.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * LinearLayout that shows rows of a list adapter as its children, without scrolling or recycling.
 */
public class ActivityLinearLayout extends LinearLayout {

    public ActivityLinearLayout(Context context) {
        super(context);
    }

    public ActivityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows only the adapter's rows from start (inclusive) to end (exclusive).
     */
    public void setAdapter(BaseAdapter adapter, int start, int end) {
        removeAllViews();
        // Nothing watches the adapter, so data changes show only after setAdapter is called again.
        addItemViews(adapter, start, end);
    }

    /**
     * Adds the adapter's rows from start (inclusive) to end (exclusive) after the current children.
     */
    public void addItemViews(BaseAdapter adapter, int start, int end) {
        // The range is clamped. With 5 rows, start -2 and end 10 add rows 0 to 4, and a start at
        // or past end adds nothing.
        int last = Math.min(end, adapter.getCount());
        for (int i = Math.max(start, 0); i < last; i++) {
            // convertView is always null, so every row is built anew and no views are reused.
            View child = adapter.getView(i, null, this);
            addView(child);
        }
    }
}
