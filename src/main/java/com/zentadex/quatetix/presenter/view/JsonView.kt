/*
 * View contract with a single callback that receives a Gson JsonObject.
 */
package com.zentadex.quatetix.presenter.view

import com.google.gson.JsonObject
import com.quatetix.mvp.MvpView

interface JsonView : MvpView {
    fun onPayInfo(jsonObject: JsonObject)
}
