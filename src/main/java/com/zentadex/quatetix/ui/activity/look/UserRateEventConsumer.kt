/*
 * On each RxEvent, marks the activity's book user as having rated the book, and does nothing when
 * there is no book user.
 */
package com.zentadex.quatetix.ui.activity.look

import com.zentadex.quatetix.rx.RxEvent
import io.reactivex.functions.Consumer

internal class UserRateEventConsumer<T>(private val activity: BookDetailNewActivity) : Consumer<RxEvent> {
    override fun accept(rxEvent: RxEvent) {
        if (BookDetailNewActivity.getBookUser(activity) != null) {
            BookDetailNewActivity.getBookUser(activity)!!.setIs_user_rate_book(true)
        }
    }
}
