/*
 * Raises the extra layout space that LinearLayoutManager keeps on each side of the visible area to
 * a number of page lengths, where a page is the inner width or height along the orientation.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that also lays out the given number of screens of rows beyond the visible
 * ones, so the next pages are bound (and their images requested) before they scroll in.
 */
public class PreCacheLayoutManager extends LinearLayoutManager {

    private int preCacheCount;

    public PreCacheLayoutManager(Context context) {
        super(context);
    }

    public void setPreCacheCount(int preCacheCount) {
        // Negative counts become 0, which leaves the superclass's extra space unchanged.
        this.preCacheCount = Math.max(0, preCacheCount);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        int page = getOrientation() == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, a vertical list 1920 px tall with no padding and a count of 2 lays out 3840
        // px beyond each edge.
        int extra = page * preCacheCount;
        // max keeps any larger space the superclass already asked for; index 0 is the start side
        // and index 1 the end side.
        extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], extra);
        extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], extra);
    }
}
