/*
 * Ignores the result value and sends the shared NoOpViewCallback to the record presenter's
 * callView.
 */
package com.zentadex.quatetix.presenter

import io.reactivex.functions.Consumer

internal class NoOpViewConsumer(private val presenter: RecordPresenter) : Consumer<Any> {

    override fun accept(result: Any) {
        presenter.callView(NoOpViewCallback)
    }
}
