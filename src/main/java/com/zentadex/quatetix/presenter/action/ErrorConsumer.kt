/*
 * Wraps each error in an ErrorViewAction and hands it to the presenter's view through withView.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

class ErrorConsumer(private val presenter: BookPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        BookPresenter.withView(presenter, ErrorViewAction(throwable))
    }
}
