/*
 * Drives one reward video ad for DailySignActivity. It shows the ad as soon as it has loaded, asks
 * the presenter to verify the reward with the token it was built with, and destroys the ad when it
 * closes.
 */
package com.zentadex.quatetix.ui.activity.mine

import com.quatetix.admanager.IRewardVideoAd
import com.quatetix.admanager.model.AdErrorInfo

/**
 * 激励视频广告监听类
 */
class DailySignRewardAdListener internal constructor(
    private val ad: IRewardVideoAd,
    private val rewardToken: String?,
    private val activity: DailySignActivity
) : IRewardVideoAd.RewardAdInteractionListener {

  override fun onAdShow() {

  }

  override fun onAdClose() {
    // The ad is released once closed, so it is not shown again.
    ad.destroy()
  }

  override fun onAdLoaded() {
    //广告加载成功，去展示
    ad.showRewardVideoAd(activity)
  }

  override fun onAdError(errorInfo: AdErrorInfo?) {

  }

  override fun onVideoComplete() {

  }

  override fun onRewardVerify() {
    // Only a non-null token is sent for verification; without one the reward is never verified.
    rewardToken?.apply(activity.presenter::verifyReward)
  }

  override fun onVideoSkip() {

  }

}
