/*
 * Handles each tick of the launch countdown by lowering the activity's shared counter, then either
 * leaving for the main screen or updating the skip label.
 */
package com.zentadex.quatetix.ui.activity

import android.widget.TextView
import com.zentadex.quatetix.R
import io.reactivex.functions.Consumer

internal class CountdownConsumer(private val activity: LaunchActivity) :
    Consumer<Long> {
    override fun accept(it: Long) {
        activity.countdown = activity.countdown - 1
        // The tick's own value is ignored and only the counter matters. For example, a counter of
        // 3 shows 2, then 1, and on the third tick it jumps.
        if (activity.countdown == 0) {
            activity.jumpToMain()
        } else {
            val tvSkip = activity.findViewById<TextView>(R.id.skip_view)
            if (tvSkip != null) {
                tvSkip.text = activity.getString(R.string.click_to_skip, activity.countdown)
            }
        }
    }
}
