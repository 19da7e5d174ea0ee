/*
 * Error handler that accepts any Throwable and does nothing with it.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

object AnonErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) = Unit
}
