/*
 * A reward video is loaded with loadAd and played in an Activity with showRewardVideoAd; the
 * listener follows it through show, complete or skip, reward and close, and isRewardVerified lets
 * the caller check the reward state after close.
 */
package com.quatetix.admanager;

import android.app.Activity;

import com.quatetix.admanager.model.AdErrorInfo;

/**
 * 激励视频广告
 */
public interface IRewardVideoAd {

    void loadAd();

    void showRewardVideoAd(Activity activity);

    /**
     * True once the platform has confirmed the reward for this ad.
     */
    boolean isRewardVerified();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void destroy();

    interface RewardAdInteractionListener {

        void onAdLoaded();

        void onAdShow();

        void onVideoComplete();

        void onVideoSkip();

        void onRewardVerify();

        void onAdClose();

        void onAdError(AdErrorInfo errorInfo);
    }
}
