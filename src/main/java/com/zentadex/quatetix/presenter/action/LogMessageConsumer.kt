/*
 * Hands the nullable message of every Throwable it accepts to ToastUtils.show and otherwise
 * ignores it.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.utils.ToastUtils
import io.reactivex.functions.Consumer

object LogMessageConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}
