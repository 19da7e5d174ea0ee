/*
 * On a tap of skip, it marks the launch as skipped and then jumps to the main screen.
 */
package com.zentadex.quatetix.ui.activity

import android.view.View

internal class SkipClickListener(private val activity: LaunchActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.isSkipped = true
        activity.jumpToMain()
    }
}
