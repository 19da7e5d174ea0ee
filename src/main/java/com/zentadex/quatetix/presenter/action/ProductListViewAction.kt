/*
 * Keeps a product list and, when run against a RewardView, hands that same list reference, empty
 * or not, to setData.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.RewardProductBean
import com.zentadex.quatetix.presenter.view.RewardView
import com.quatetix.mvp.MvpBasePresenter

class ProductListViewAction(private val list: List<RewardProductBean>) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        view.setData(list)
    }
}
