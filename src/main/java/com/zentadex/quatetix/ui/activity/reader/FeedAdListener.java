/*
 * Receives feed ad events in the reader. Showing sets the activity's adShowing flag, and a click
 * is reported to the ad tracker under this ad id. Closing resumes reading, and an error resets the
 * retry counter kept on ReaderActivity.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.repository.analytics.AdEventTracker;
import com.zentadex.quatetix.utils.LogUtils;
import com.quatetix.admanager.IFeedAd;
import com.quatetix.admanager.model.AdErrorInfo;

class FeedAdListener implements IFeedAd.FeedAdInteractionListener {
    final ReaderActivity activity;
    final String adId;
    FeedAdListener(ReaderActivity activity, String adId){
        this.activity = activity;
        this.adId = adId;
    }
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow() {
        activity.adShowing = true;
        LogUtils.log("ADContent:onAdShow");

    }

    @Override
    public void onAdClicked() {
        AdEventTracker.getInstance().track(adId);
    }

    @Override
    public void onAdClose() {
        activity.resumeReading();
    }

    @Override
    public void onAdError(AdErrorInfo errorInfo) {
        // The counter is static, so this reset is shared by every reader instance.
        ReaderActivity.adRetryCount = 0;
    }
}
