/*
 * Wraps each String in a StringViewAction, which passes it to setTicketCount, and hands it to
 * withView.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

class StringConsumer(private val presenter: BookPresenter): Consumer<String> {
    override fun accept(result: String) {
        BookPresenter.withView(presenter, StringViewAction(result))
    }
}
