/*
 * Tracks reading progress while the list scrolls and inserts chapter title rows around ads. On
 * each scroll it reports a newly reached last visible position to pageLoader while the page state
 * is 2. When scrolling downward, and the first visible row is not already a title row, it asks
 * pageLoader to check for an ad change. If an ad is then visible, it inserts a type 1 title item
 * at the last visible position.
 */
package com.zentadex.quatetix.ui.activity.reader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.model.bean.ChapterPageBean;

/**
 * 滚动监听，记录当前页并准备下一章
 */
class ReaderScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holds the last position passed to skipToPage, so the same position is never reported twice.
     * It starts at 0, so position 0 is not reported until another position has been seen.
     */
    private int lastPosition = 0;
    final ReaderActivity readerActivity;

    ReaderScrollListener(ReaderActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView mRecyclerView = readerActivity.mRecyclerView;
        if (mRecyclerView == null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = linearLayoutManager.findLastVisibleItemPosition();
        if (position >= 0 && position != lastPosition && readerActivity.pageLoader.getPageState() == 2) {
            lastPosition = position;
            ChapterPageBean lastItem;
            readerActivity.pageLoader.skipToPage(lastPosition);

            // Only downward scrolls (dy > 0) go on to the ad and title handling. Upward or zero
            // moves stop after the page update.
            if (dy <= 0) return;
            int lastFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastItem = readerActivity.adapter.getItem(lastFirstPosition);
            // A type 1 row at the top is a chapter title row, so no further title is added.
            if (lastItem != null && lastItem.getItemType() == 1)
                return;
            int tmpCounter = ReaderActivity.adCounter % ReaderActivity.adInterval;
            readerActivity.pageLoader.checkChangeAd();
            if (readerActivity.pageLoader.isAdVisible()) {
                //在最后可见位置插入章节标题
                ChapterPageBean chapterName = new ChapterPageBean();
                chapterName.title = readerActivity.pageLoader.getCurrentChapter().getV_chapter();
                chapterName.setItemType(1);
                // The title row is inserted at the last visible position and pushes that page
                // down. ReaderChildAttachListener removes such rows once they leave the window.
                readerActivity.adapter.addData(position, chapterName);
            }
        }
    }
}
