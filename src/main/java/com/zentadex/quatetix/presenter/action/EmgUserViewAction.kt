package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.BookEmgUserBean
import com.zentadex.quatetix.presenter.view.RewardView
import com.quatetix.mvp.MvpBasePresenter

/**
 * Holds the bean until run passes it to showEmgTicket.
 */
class EmgUserViewAction(private val bean: BookEmgUserBean) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        view.showEmgTicket(bean)
    }
}
