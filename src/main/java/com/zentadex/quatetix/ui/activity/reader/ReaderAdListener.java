/*
 * Ad interaction listener bound to one ad id, which is fixed at construction. Clicks record that
 * id with AdEventTracker, and a shown ad sets adShown on ReaderActivity. Closing the ad calls
 * closeAd. An error resets the static ReaderActivity.adCounter to zero, which
 * ReaderAdClickListener also does.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.repository.analytics.AdEventTracker;
import com.quatetix.admanager.INativeAd;
import com.quatetix.admanager.model.AdErrorInfo;

/**
 * 广告事件监听
 */
class ReaderAdListener implements INativeAd.NativeAdInteractionListener
{
    final ReaderActivity readerActivity;

    ReaderAdListener(ReaderActivity activity, String adId) {
        this.readerActivity = activity;
        this.adId=adId;
    }

    final String adId;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
        AdEventTracker.getInstance().recordClick(adId);
    }

    @Override
    public void onAdShow() {
        readerActivity.adShown = true;
    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        ReaderActivity.adCounter = 0;
    }

    @Override
    public void onAdClose() {
        readerActivity.closeAd();
    }
}
