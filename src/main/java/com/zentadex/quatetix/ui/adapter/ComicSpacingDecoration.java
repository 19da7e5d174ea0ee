/*
 * RecyclerView item decoration that puts a fixed gap above and below each comic page and none at
 * the sides.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ComicSpacingDecoration extends RecyclerView.ItemDecoration {

	ComicSpacingDecoration(ReadComicsAdapter adapter) {
		this.adapter = adapter;
	}
	
	final ReadComicsAdapter adapter;

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The gap is in raw pixels, not dp. With 10 above and 10 below, two neighbouring pages end
        // up 20 px apart.
        int space = 10;
        outRect.set(0, space, 0, space);
	}
}
