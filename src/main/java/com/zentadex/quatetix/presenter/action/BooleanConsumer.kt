/*
 * Receives a Boolean result and hands it to the presenter's view as a BooleanViewAction.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

class BooleanConsumer(private val presenter: BookPresenter) : Consumer<Boolean> {
    override fun accept(result: Boolean) {
        BookPresenter.withView(presenter, BooleanViewAction(result))
    }
}
