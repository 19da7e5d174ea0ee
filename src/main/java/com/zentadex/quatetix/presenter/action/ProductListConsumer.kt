/*
 * Forwards a received list of RewardProductBean to BookPresenter.withView, wrapped in a
 * ProductListViewAction that later delivers it to setData.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.RewardProductBean
import io.reactivex.functions.Consumer

class ProductListConsumer(private val presenter: BookPresenter) : Consumer<List<RewardProductBean>> {
    override fun accept(result: List<RewardProductBean>) {
        BookPresenter.withView(presenter, ProductListViewAction(result))
    }
}
