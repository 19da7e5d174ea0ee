/*
 * Error handler whose accept discards the Throwable and returns Unit.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

object QuietErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = Unit
}
