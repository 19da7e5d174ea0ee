/*
 * Passes each successful JSON result to the payment presenter as a ResultViewCallback, which
 * forwards it to the view's onPayInfo.
 */
package com.zentadex.quatetix.presenter

import com.google.gson.JsonObject
import io.reactivex.functions.Consumer

internal class JsonResultConsumer(private val presenter: PaymentPresenter) : Consumer<JsonObject> {

    override fun accept(result: JsonObject) {
        presenter.callView(ResultViewCallback(result))
    }
}
