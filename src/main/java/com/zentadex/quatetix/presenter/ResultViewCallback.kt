/*
 * View callback that passes a payment JSON result to a JsonView through onPayInfo.
 */
package com.zentadex.quatetix.presenter

import com.google.gson.JsonObject
import com.quatetix.mvp.lce.MvpLceView
import com.zentadex.quatetix.presenter.view.JsonView

internal class ResultViewCallback(private val result: JsonObject)
    : MvpLceView.ViewCallback<JsonView> {

    override fun call(view: JsonView) {
        view.onPayInfo(result)
    }
}
