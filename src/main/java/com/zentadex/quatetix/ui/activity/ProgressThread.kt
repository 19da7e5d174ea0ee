/*
 * Fills the launch progress bar on a background thread, one step every 50 ms, from 0 up to 100. It
 * ends early once the activity reports an ad as ready.
 */
package com.zentadex.quatetix.ui.activity

import com.zentadex.quatetix.R
import com.zentadex.quatetix.widget.RoundProgressBar

class ProgressThread(private val activity: LaunchActivity) : Thread() {
    var progress = 0

    override fun run() {
        while (progress < 100) {
            try {
                // 广告已加载好，就不再空等
                if (activity.isAdReady && activity.progressThread != null) {
                    progress = 100
                    activity.progressThread!!.interrupt()
                }
                Thread.sleep(50)
                if (progress <= 100) {
                    activity.findViewById<RoundProgressBar>(R.id.rpb_launch_content)
                        ?.progress = progress++
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
    }
}
