/*
 * RecyclerView item decoration that gives every comic page zero offsets on all four sides, so
 * pages sit edge to edge with no gap.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ComicNoSpaceDecoration extends RecyclerView.ItemDecoration {

	ComicNoSpaceDecoration(ReadComicsAdapter adapter) {
		this.adapter = adapter;
	}
	
	final ReadComicsAdapter adapter;

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		outRect.set(0, 0, 0, 0);
	}
}
