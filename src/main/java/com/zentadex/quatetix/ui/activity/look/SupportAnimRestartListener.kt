/*
 * When support is confirmed, puts the cast animation into the animation image view, keeps it as
 * the listen animation and plays it.
 */
package com.zentadex.quatetix.ui.activity.look

import android.graphics.drawable.AnimationDrawable
import com.zentadex.quatetix.R
import com.zentadex.quatetix.ui.dialog.BookSupportingDialogFragment

internal class SupportAnimRestartListener(private val activity: BookDetailNewActivity) : BookSupportingDialogFragment.BookSupportingListener {
    override fun onSupport() {
        activity.getAnimationIv().setImageResource(R.drawable.animation_cast_devilfruit)
        activity.setListenAnimation(activity.getAnimationIv().getDrawable() as AnimationDrawable)
        // An AnimationDrawable ignores start while running, so the stop here lets the animation
        // replay from the beginning.
        activity.getListenAnimation()!!.stop()
        activity.getListenAnimation()!!.start()
    }
}
