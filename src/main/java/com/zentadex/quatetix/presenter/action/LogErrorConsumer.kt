/*
 * Passes the message of each received error, which may be null, to ToastUtils.show.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.utils.ToastUtils
import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}
