package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.presenter.view.RewardView
import com.quatetix.mvp.MvpBasePresenter

class MessageViewAction(private val message: String) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        // String results go to the reward error display, not to setTicketCount.
        view.showRewardError(message)
    }
}
