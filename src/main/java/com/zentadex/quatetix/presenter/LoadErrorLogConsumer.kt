/*
 * Error handler that shows a failed stream's message as a toast instead of sending it to a view.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object LoadErrorLogConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}
