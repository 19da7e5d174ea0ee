/*
 * Drives chapter loading and menu hiding for the horizontally scrolling comic list in
 * ReadComicActivity. When scrolling stops or settles at either end of the list, it asks the
 * presenter for the previous or next chapter. When the user starts dragging, it closes the top
 * menu if shown and hides the system bars.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.utils.LogUtils;
import com.zentadex.quatetix.widget.PreCacheLayoutManager;

class ComicScrollListener extends RecyclerView.OnScrollListener {
    final ReadComicActivity readerActivity;
    final PreCacheLayoutManager layoutManager;

    ComicScrollListener(ReadComicActivity activity, PreCacheLayoutManager layoutManager) {
        this.readerActivity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
            case RecyclerView.SCROLL_STATE_SETTLING:
                // Both conditions must hold: no room is left to scroll left and adapter item 0 is
                // the first visible item.
                if (!recyclerView.canScrollHorizontally(-1) && (layoutManager.findFirstVisibleItemPosition() == 0)) {
                    readerActivity.getPresenter().loadPrevChapter();
                }
                // Mirror check for the right end: with 10 items, position 9 must be the last
                // visible item and no rightward scroll may remain.
                if (!recyclerView.canScrollHorizontally(1) && (layoutManager.findLastVisibleItemPosition() == readerActivity.comicAdapter.getItemCount() - 1)) {
                    readerActivity.getPresenter().loadNextChapter();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // toggleMenu(true) is called only while the top menu view is visible.
                if (readerActivity.mTopMenuView.getVisibility() == View.VISIBLE) {
                    readerActivity.toggleMenu(true);
                }
                readerActivity.hideSystemBars();
                break;
        }
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LogUtils.d(dx);
    }
}
