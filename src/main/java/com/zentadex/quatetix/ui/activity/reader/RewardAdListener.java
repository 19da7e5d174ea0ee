/*
 * Drives a reward video ad in the reader. The ad is shown on the reader activity as soon as it has
 * loaded, and a verified reward is reported to the ad tracker under this ad id. Skipping the video
 * continues reading, and errors appear as a toast. The completion, show and close callbacks do
 * nothing.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.repository.analytics.AdEventTracker;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.admanager.IRewardVideoAd;
import com.quatetix.admanager.model.AdErrorInfo;

class RewardAdListener implements IRewardVideoAd.RewardAdInteractionListener {
    final ReaderActivity activity;
    final String adId;
    RewardAdListener(ReaderActivity activity, String adId){
        this.activity = activity;
        this.adId = adId;
    }
    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onRewardVerify() {
        // Tracking happens only here, on reward verification; onVideoComplete records nothing.
        AdEventTracker.getInstance().track(adId);
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdLoaded() {
        activity.rewardAd.showRewardVideoAd(activity);
    }

    @Override
    public void onVideoSkip() {
        activity.continueReading();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdError(AdErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getMessage());
    }
}
