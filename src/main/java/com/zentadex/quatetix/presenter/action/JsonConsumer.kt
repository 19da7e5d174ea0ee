/*
 * Forwards each JsonObject to BookPresenter.withView as a JsonViewAction, which passes it to the
 * view's startPay.
 */
package com.zentadex.quatetix.presenter.action

import com.google.gson.JsonObject
import io.reactivex.functions.Consumer

class JsonConsumer(private val presenter: BookPresenter) : Consumer<JsonObject> {
    override fun accept(result: JsonObject) {
        BookPresenter.withView(presenter, JsonViewAction(result))
    }
}
