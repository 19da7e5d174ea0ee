package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.ui.dialog.ListenSubscribeDialogFragment;

/**
 * Passes subscribe toggles, album purchases up to end, and load-more requests to the player
 * presenter.
 */
class ListenSubscribeListener implements ListenSubscribeDialogFragment.SubscribeListener {
    final ListenAudioPlayerActivity activity;
    ListenSubscribeListener(ListenAudioPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSubscribeChanged(boolean checked) {
        activity.getPresenter().updateSubscribe(checked);
    }

    @Override
    public void onPurchaseAlbum(Long end) {
        activity.getPresenter().purchaseAlbum(end);
    }

    @Override
    public void onLoadMore() {
        activity.getPresenter().loadNextTracks();
    }
}
