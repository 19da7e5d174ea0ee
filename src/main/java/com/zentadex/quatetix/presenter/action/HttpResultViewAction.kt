/*
 * Keeps an HttpResult with an untyped payload and, when run against a RewardView, hands it
 * unchanged to onRewardResult.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.HttpResult
import com.zentadex.quatetix.presenter.view.RewardView
import com.quatetix.mvp.MvpBasePresenter

class HttpResultViewAction(private val result: HttpResult<Any>) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        view.onRewardResult(result)
    }
}
