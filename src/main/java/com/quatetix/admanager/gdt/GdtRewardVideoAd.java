/*
 * Wraps the SDK reward video ad behind IRewardVideoAd. The constructor creates it with a
 * RewardVideoListener bound to this object, loadAd and showRewardVideoAd pass straight to it, and
 * isRewardVerified reports the rewardVerified flag.
 */
package com.quatetix.admanager.gdt;

import android.app.Activity;

import com.quatetix.admanager.IRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GdtRewardVideoAd implements IRewardVideoAd
{
    private RewardVideoAD rewardVideoAD;
    /**
     * Package-visible, like rewardVerified, so other classes in this package can reach them.
     */
    RewardAdInteractionListener rewardAdListener;
    boolean rewardVerified;
    public GdtRewardVideoAd(Activity act, String placementid){

        rewardVideoAD = new RewardVideoAD(act, placementid, new RewardVideoListener(this));
    }
    @Override
    public void loadAd() {
        rewardVideoAD.loadAD();
    }
    @Override
    public void showRewardVideoAd(Activity act) {
        rewardVideoAD.showAD();
    }
    @Override
    public boolean isRewardVerified() {
        return rewardVerified;
    }
    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.rewardAdListener = listener;
    }

    @Override
    public void destroy() {

    }
}
