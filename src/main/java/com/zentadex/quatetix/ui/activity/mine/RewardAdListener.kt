/*
 * Handles reward-video ad events for a TaskActivity. It shows the ad once it has loaded, reloads
 * the activity's tasks after the reward is verified, and shows a toast with any error message.
 */
package com.zentadex.quatetix.ui.activity.mine

import com.zentadex.quatetix.utils.ToastUtils
import com.quatetix.admanager.IRewardVideoAd
import com.quatetix.admanager.model.AdErrorInfo

class RewardAdListener internal constructor(private val activity: TaskActivity) : IRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {

    }

    override fun onAdClose() {

    }

    override fun onRewardVerify() {
        activity.presenter.loadTasks()
    }

    override fun onVideoComplete() {

    }

    override fun onVideoSkip() {

    }

    override fun onAdError(adError: AdErrorInfo) {
        ToastUtils.showToast(adError.message)
    }

    override fun onAdLoaded() {

        activity.rewardAd!!.showRewardVideoAd(activity)
    }

}
