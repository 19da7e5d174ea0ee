/*
 * An RxJava error consumer that passes an error's message to the given LoginPresenter's view
 * through callView. It can be used wherever a Consumer<Throwable> is expected.
 */
package com.zentadex.quatetix.presenter

import io.reactivex.functions.Consumer

class ShareLoginErrorConsumer(private val presenter: LoginPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Only the message reaches the view, and it can be null.
        presenter.callView { view -> view.showError(t.message) }
    }
}
