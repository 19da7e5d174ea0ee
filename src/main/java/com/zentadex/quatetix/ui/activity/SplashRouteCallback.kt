/*
 * Chooses what the launch screen does after the effect finishes, based on the activity's splash
 * settings. A missing setting or type "none" goes straight to main. An ad that has already been
 * shown just finishes the launch. Otherwise the type reveals and loads either a promotion image or
 * an ad.
 */
package com.zentadex.quatetix.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zentadex.quatetix.R
import com.zentadex.quatetix.ui.animation.click.ViewEffect

internal class SplashRouteCallback(private val activity: LaunchActivity) : ViewEffect.Callback2 {
    override fun call() {
        if (activity.splashBean == null || "none" == activity.splashBean!!.type) {
            activity.jumpToMain()
        } else {
            // This check comes before the type checks, so an ad that was already shown never loads
            // a second time.
            if (activity.isAdShown) {
                //广告已经展示过，直接结束启动页
                activity.finishLaunch()
                return
            }
            if ("only_splash" == activity.splashBean!!.type) {
                //图片推广
                activity.findViewById<FrameLayout>(R.id.fr_launch_content)?.visibility =
                    View.VISIBLE
                activity.loadSplashImage(activity.findViewById<FrameLayout>(R.id.fr_launch_content))
                return
            }
            // Besides none, only_splash and only_ad, any other type matches no branch and leaves
            // the screen unchanged.
            if ("only_ad" == activity.splashBean!!.type) {
                // splashBean.list must be non-null here, or the !! reads below throw.
                activity.findViewById<RelativeLayout>(R.id.rl_launch_ad)?.visibility = View.VISIBLE
                // 广告推广
                activity.loadAd(
                    activity.findViewById<FrameLayout>(R.id.ad_container),
                    activity.splashBean!!.list!!.platform,
                    activity.splashBean!!.list!!.ad_id
                )
                return
            }
        }
    }
}
