/*
 * Watches the comic page RecyclerView. At rest or while settling, it asks the presenter to
 * prefetch the previous or next chapter when the list is pinned at its first or last item. A drag
 * hides the menu and system bars. Each scroll recomputes the leading visible page, notices when it
 * lies in a different chapter, and loads that chapter in the scroll direction. It then updates the
 * activity's page, chapter and title state.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.model.bean.ReadComicBean;
import com.zentadex.quatetix.widget.PreCacheLayoutManager;

class ReadComicScrollListener extends RecyclerView.OnScrollListener {
    final ReadComicActivity activity;
    final PreCacheLayoutManager manager;

    ReadComicScrollListener(ReadComicActivity activity, PreCacheLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
            case RecyclerView.SCROLL_STATE_SETTLING:
                // canScrollVertically(-1) false means the list cannot move further up. Requiring
                // item 0 to also be first visible ties the prefetch to the real top of the data.
                if (!recyclerView.canScrollVertically(-1)) {
                    if (manager.findFirstVisibleItemPosition() == 0) {
                        activity.getPresenter().prefetchPrev();
                    }
                } else if (!recyclerView.canScrollVertically(1)) {
                    // The bottom case needs both no further downward scroll and the last adapter
                    // position visible. With 30 items, that means position 29 is visible.
                    if (manager.findLastVisibleItemPosition() == activity.comicAdapter.getItemCount() - 1) {
                        activity.getPresenter().prefetchNext();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Dragging closes an open top menu through toggleMenu(true) and always hides the
                // system bars, so reading is full screen while scrolling.
                if (activity.mTopMenuView.getVisibility() == View.VISIBLE) {
                    activity.toggleMenu(true);
                }
                activity.hideSystemBars();
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItemPosition = activity.layoutManager.findFirstVisibleItemPosition();
        // The adapter is read below by position, so an empty adapter ends the update here.
        if (activity.comicAdapter.getItemCount() == 0) {
            return;
        }

        // Work happens only when the leading page changes. pageIndex holds the last leading
        // position, so small scrolls within one page do nothing.
        if (firstVisibleItemPosition != activity.pageIndex) {
            ReadComicBean readBean = (ReadComicBean) activity.comicAdapter.getItem(firstVisibleItemPosition);
            ReadComicBean currentBean = (ReadComicBean) activity.comicAdapter.getItem(activity.pageIndex);
            // 如果新页面的章节id 和当前展示的章节id不一致，说明已经滑动到了另一章节
            if (!currentBean.getChapter().equals(readBean.getChapter())) {
                // The scroll direction picks which chapter to load. Positive dy scrolled down into
                // the next chapter, and negative dy scrolled up into the previous one. A zero dy
                // loads neither.
                if (dy > 0) {
                    activity.getPresenter().loadNextChapter();
                } else if (dy < 0) {
                    activity.getPresenter().loadPrevChapter();
                }
            }
            // pageIndex must be updated after the chapter comparison, since that comparison reads
            // the old page through it.
            activity.pageIndex = firstVisibleItemPosition;
            activity.chapterPos = ((ReadComicBean) activity.comicAdapter.getItem(firstVisibleItemPosition)).getChapterPos();
            activity.pagePos = ((ReadComicBean) activity.comicAdapter.getItem(firstVisibleItemPosition)).getPage();
            activity.mChapterTitleTv.setText(readBean.getChapterName());
            // pagePos is zero-based, so it is shown plus one. Page 0 of 12 displays as 1/12.
            activity.mChapterPageTv.setText((activity.pagePos + 1) + "/" + readBean.getTotalPage());
        }

    }
}
