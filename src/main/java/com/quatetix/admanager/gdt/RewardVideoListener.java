/*
 * Maps GDT RewardVideoADListener calls onto RewardAdInteractionListener: load, show, video
 * complete, close and error are passed on, while video cached, expose and click are ignored. The
 * map given to onReward is not read. No GDT event in this class calls onVideoSkip, so that
 * listener method never fires from here.
 */
package com.quatetix.admanager.gdt;

import com.quatetix.admanager.model.AdErrorInfo;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Passes reward video events to the listener set on the ad at the time of each event. The reward
 * is recorded on the ad even when no listener is set.
 */
class RewardVideoListener implements RewardVideoADListener
{
    final GdtRewardVideoAd rewardAd;

    RewardVideoListener(GdtRewardVideoAd rewardAd){
        this.rewardAd = rewardAd;
    }

    @Override
    public void onADLoad(){
        if (rewardAd.rewardAdListener == null)
            return;
        rewardAd.rewardAdListener.onAdLoaded();
    }

    @Override
    public void onVideoCached(){
    }

    @Override
    public void onADShow(){
        if (rewardAd.rewardAdListener == null)
            return;
        rewardAd.rewardAdListener.onAdShow();
    }

    @Override
    public void onADExpose(){
    }

    @Override
    public void onReward(Map<String, Object> map){
        // Set before the null check, so the flag on the ad is updated even when no listener is
        // set.
        rewardAd.rewardVerified = true;
        if (rewardAd.rewardAdListener == null)
            return;
        rewardAd.rewardAdListener.onRewardVerify();
    }

    @Override
    public void onADClick(){
    }

    @Override
    public void onVideoComplete(){
        if (rewardAd.rewardAdListener == null)
            return;
        rewardAd.rewardAdListener.onVideoComplete();
    }

    @Override
    public void onADClose(){
        if (rewardAd.rewardAdListener == null)
            return;
        rewardAd.rewardAdListener.onAdClose();
    }

    @Override
    public void onError(AdError adError){
        if (rewardAd.rewardAdListener == null)
            return;
        // The GDT error's code and message are copied into an AdErrorInfo unchanged.
        rewardAd.rewardAdListener.onAdError(new AdErrorInfo(adError.getErrorCode(), adError.getErrorMsg()));
    }
}
