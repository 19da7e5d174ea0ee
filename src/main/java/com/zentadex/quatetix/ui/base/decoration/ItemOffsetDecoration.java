/*
 * Gives every item the same inset on all four sides, whatever its position.
 */
package com.zentadex.quatetix.ui.base.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same offset on all four sides of every item, so neighbours are two offsets apart.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public ItemOffsetDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Each item adds its own offset, so neighbours sit two offsets apart while the outer edges
        // get one. With offset 8, items are 16 apart and 8 from the border.
        outRect.set(offset, offset, offset, offset);
    }
}
