/*
 * Each callback maps straight onto one presenter call of the owning player activity; the listener
 * keeps no state besides that activity.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.ui.dialog.ListenSubscribeDialogFragment;

/**
 * Passes the auto-buy toggle, chapter subscriptions and whole-book purchases to the player
 * presenter.
 */
class ListenSubscribeListener implements ListenSubscribeDialogFragment.SubscribeListener {
    final ListenAudioPlayerActivity activity;
    ListenSubscribeListener(ListenAudioPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAutoBuyChanged(boolean checked) {
        // The checkbox state is passed through unchanged.
        activity.getPresenter().updateSubscribe(checked);
    }

    @Override
    public void onSubscribeChapter(Long trackId) {
        activity.getPresenter().purchaseTrack(trackId);
    }

    @Override
    public void onBuyBook() {
        // A whole-book purchase passes null to purchaseAlbum.
        activity.getPresenter().purchaseAlbum(null);
    }
}
