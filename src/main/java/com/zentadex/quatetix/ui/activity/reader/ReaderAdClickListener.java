/*
 * Ad interaction listener for ReaderActivity that reports clicks and resets the shared ad counter
 * on error. On a click it looks up "ad_id" in the activity's adParams map and records it with
 * AdEventTracker; it skips this when adParams is null. onAdError sets the static
 * ReaderActivity.adCounter back to zero.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.repository.analytics.AdEventTracker;
import com.quatetix.admanager.INativeAd;
import com.quatetix.admanager.model.AdErrorInfo;

/**
 * 广告事件监听
 */
class ReaderAdClickListener implements INativeAd.NativeAdInteractionListener {
    final ReaderActivity readerActivity;

    ReaderAdClickListener(ReaderActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    public void onAdClicked() {
        if (readerActivity.adParams == null) return;
        String ad_id = readerActivity.adParams.get("ad_id");
        AdEventTracker.getInstance().recordClick(ad_id);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        ReaderActivity.adCounter = 0;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdLoaded() {

    }
}
