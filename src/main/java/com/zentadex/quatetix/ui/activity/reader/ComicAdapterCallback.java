package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.ui.adapter.ReadComicsAdapter;

/**
 * Passes adapter events on to the presenter without changing them.
 */
class ComicAdapterCallback implements ReadComicsAdapter.SubscribeListener {
    final ReadComicActivity readerActivity;

    ComicAdapterCallback(ReadComicActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    public void onRetry() {
        readerActivity.getPresenter().retry();
    }

    @Override
    public void onModeChanged(boolean isRightToLeft) {
        readerActivity.getPresenter().setMode(isRightToLeft);
    }

    @Override
    public void onChapterSelected(Long chapterId) {
        // The boxed chapter id is passed on as is, null included.
        readerActivity.getPresenter().loadChapter(chapterId);
    }
}
