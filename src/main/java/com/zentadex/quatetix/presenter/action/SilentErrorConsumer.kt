/*
 * Error handler that accepts a Throwable and takes no action on it.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

object SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = Unit
}
