/*
 * On each Long tick, shows the guard at getGuardIndex in the guard animation view when that index
 * is inside the list, then stores that index plus one through setScrollOffset.
 */
package com.zentadex.quatetix.ui.activity.look

import io.reactivex.functions.Consumer

internal class GuardCarouselConsumer<T>(private val activity: BookDetailNewActivity) : Consumer<Long> {
    override fun accept(aLong: Long) {
        if (BookDetailNewActivity.getGuardIndex(activity) < BookDetailNewActivity.getGuardList(activity)!!.size) {
            activity.getGuardAnimView().setGuard(BookDetailNewActivity.getGuardList(activity)!![BookDetailNewActivity.getGuardIndex(activity)])
        }
        BookDetailNewActivity.setScrollOffset(activity, BookDetailNewActivity.getGuardIndex(activity) + 1)
        // If getGuardIndex now equals the list size, for example 3 with 3 guards, 0 is stored
        // instead.
        if (BookDetailNewActivity.getGuardIndex(activity) == BookDetailNewActivity.getGuardList(activity)!!.size) {
            BookDetailNewActivity.setScrollOffset(activity, 0)
        }
    }
}
