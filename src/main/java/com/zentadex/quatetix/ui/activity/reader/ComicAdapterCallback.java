/*
 * Forwards subscription events from ReadComicsAdapter to the ReadComicActivity presenter. A plain
 * subscribe calls subscribeChapter, a subscribe for a given chapter passes that id to
 * subscribeChapter2, and the auto-subscribe toggle passes its boolean to updateAutoSubscribe.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.ui.adapter.ReadComicsAdapter;

class ComicAdapterCallback implements ReadComicsAdapter.SubscribeListener {
    final ReadComicActivity readerActivity;

    ComicAdapterCallback(ReadComicActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    public void onSubscribe() {
        readerActivity.getPresenter().subscribeChapter();
    }

    @Override
    public void onAutoSubscribeChanged(boolean autoSubscribe) {
        readerActivity.getPresenter().updateAutoSubscribe(autoSubscribe);
    }

    @Override
    public void onSubscribe(Long chapterId) {
        readerActivity.getPresenter().subscribeChapter2(chapterId);
    }
}
