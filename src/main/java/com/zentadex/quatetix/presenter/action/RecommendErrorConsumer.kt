/*
 * A single shared, stateless error handler for RxJava subscribe calls; every failure it receives
 * ends as a toast of the throwable's message.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object RecommendErrorConsumer : Consumer<Throwable> {
    /**
     * A failed unlock only shows the error message. Nothing is reloaded, so the view keeps its
     * state from before.
     */
    override fun accept(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}
