/*
 * Shows the book name in the title once the scroll reaches 200dp and clears it below that, then
 * passes the offset on to updateScrollState.
 */
package com.zentadex.quatetix.ui.activity.look

import com.zentadex.quatetix.utils.DensityUtils
import com.zentadex.quatetix.widget.ScrollListenScorllView

internal class TitleScrollListener(private val activity: BookDetailNewActivity) : ScrollListenScorllView.OnScrollListener {
    override fun onScrollChanged(y: Int) {
        if (y >= DensityUtils.dp2px(200)) {
            activity.getTitleTv().text = activity.getBookNameTv().text.toString()
        } else {
            activity.getTitleTv().text = ""
        }
        BookDetailNewActivity.updateScrollState(activity, y)
    }
}
