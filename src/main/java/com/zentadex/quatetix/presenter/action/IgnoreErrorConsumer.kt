/*
 * Error handler whose accept returns Unit without touching the Throwable.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = Unit
}
