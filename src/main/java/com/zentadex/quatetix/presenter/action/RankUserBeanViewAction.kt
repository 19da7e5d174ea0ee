package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.BookRankUserBean
import com.zentadex.quatetix.presenter.view.RewardView
import com.quatetix.mvp.MvpBasePresenter

/**
 * Holds the bean until run passes it to showRankData.
 */
class RankUserBeanViewAction(private val bean: BookRankUserBean) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        view.showRankData(bean)
    }
}
