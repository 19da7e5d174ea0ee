/*
 * Error handler that shows the failure's message as a toast; PaymentPresenter uses it for payment
 * errors.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.utils.ToastUtils
import io.reactivex.functions.Consumer

internal object ThrowableLogConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}
