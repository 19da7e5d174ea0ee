package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.presenter.view.RewardView
import com.quatetix.mvp.MvpBasePresenter

/**
 * Passes the string to setTicketCount unchanged, including when it is empty.
 */
class StringViewAction(private val value: String) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        view.setTicketCount(value)
    }
}
