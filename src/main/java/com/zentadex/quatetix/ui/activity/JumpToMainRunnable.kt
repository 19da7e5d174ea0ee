/*
 * Lets the launch activity's jump to the main screen run as a Runnable.
 */
package com.zentadex.quatetix.ui.activity

internal class JumpToMainRunnable(private val activity: LaunchActivity) : Runnable {
    override fun run() {
        activity.jumpToMain()
    }
}
