/*
 * Turns a login failure into an ErrorViewCallback and hands it to the login presenter's callView.
 */
package com.zentadex.quatetix.presenter

import io.reactivex.functions.Consumer

internal class LoginErrorConsumer(private val presenter: LoginPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.callView(ErrorViewCallback(throwable))
    }
}
