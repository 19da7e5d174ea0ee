/*
 * Passes each error's message, possibly null, to ToastUtils.show and does nothing else with the
 * Throwable.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.utils.ToastUtils
import io.reactivex.functions.Consumer

object LogErrorMessageConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}
