/*
 * When the effect callback fires, it leaves the launch screen for the main screen unless an ad is
 * already ready.
 */
package com.zentadex.quatetix.ui.activity

import com.zentadex.quatetix.ui.animation.click.ViewEffect

internal class LaunchCheckCallback(private val activity: LaunchActivity) : ViewEffect.Callback2 {
    override fun call() {
        if (!activity.isAdReady) {
            activity.jumpToMain()
        }
    }
}
