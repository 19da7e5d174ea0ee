/*
 * Chooses which intro views stay visible from the line count of the long intro text view.
 */
package com.zentadex.quatetix.ui.activity.look

import android.view.View

internal class IntroLineCountRunnable(private val activity: BookDetailNewActivity) : Runnable {
    override fun run() {
        // Returns early when mIntroLongTv is null.
        if (activity.mIntroLongTv == null) return
        if (activity.mIntroLongTv!!.lineCount <= 3) {
            activity.getExpandTv().visibility = View.GONE
            activity.getIntroTv().visibility = View.GONE
        } else {
            activity.getExpandTv().visibility = View.VISIBLE
            activity.mIntroLongTv!!.visibility = View.GONE
        }
    }
}
