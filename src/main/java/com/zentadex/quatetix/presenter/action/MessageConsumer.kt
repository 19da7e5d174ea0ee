/*
 * Wraps each String result in a MessageViewAction, which shows it through showRewardError, and
 * hands it to withView.
 */
package com.zentadex.quatetix.presenter.action

import io.reactivex.functions.Consumer

class MessageConsumer(private val presenter: BookPresenter) : Consumer<String> {
    override fun accept(result: String) {
        BookPresenter.withView(presenter, MessageViewAction(result))
    }
}
