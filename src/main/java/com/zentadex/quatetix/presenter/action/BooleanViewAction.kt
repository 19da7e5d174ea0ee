/*
 * View action that keeps a Boolean and, when run against a RewardView, passes it to
 * showRewardState.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.presenter.view.RewardView
import com.quatetix.mvp.MvpBasePresenter

class BooleanViewAction(private val result: Boolean) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        view.showRewardState(result)
    }
}
