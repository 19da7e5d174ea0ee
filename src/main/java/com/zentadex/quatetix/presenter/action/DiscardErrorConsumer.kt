/*
 * Error handler that receives a Throwable and ignores it entirely.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

object DiscardErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) = Unit
}
