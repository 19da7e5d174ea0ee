/*
 * Forwards feed-ad clicks and errors to the nativeAdListener of a ReaderBookAdapter and does
 * nothing while that listener is null. Close, show and load events are ignored.
 */
package com.zentadex.quatetix.ui.adapter;

import com.quatetix.admanager.IFeedAd;
import com.quatetix.admanager.model.AdErrorInfo;

/**
 * @description 阅读器广告监听
 */
class ReaderFeedAdListener implements IFeedAd.FeedAdInteractionListener {
    final ReaderBookAdapter adapter;

    ReaderFeedAdListener(ReaderBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        // The listener is read on each event, so later changes on the adapter take effect.
        if (adapter.nativeAdListener == null) {
            return;
        }
        adapter.nativeAdListener.onAdClicked();
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdError(AdErrorInfo error) {
        if (adapter.nativeAdListener == null) {
            return;
        }
        adapter.nativeAdListener.onAdError(error);
    }

    @Override
    public void onAdLoaded() {

    }
}
