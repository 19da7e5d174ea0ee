package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.presenter.view.RewardView
import com.google.gson.JsonObject
import com.quatetix.mvp.MvpBasePresenter

/**
 * Passes the JsonObject it was given to startPay when run.
 */
class JsonViewAction(private val jsonObject: JsonObject) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        view.startPay(jsonObject)
    }
}
