/*
 * Same route as RankUserBeanConsumer: each BookRankUserBean goes through withView as a
 * RankUserViewAction that ends in showRankData.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.BookRankUserBean
import io.reactivex.functions.Consumer

class RankUserConsumer(private val presenter: BookPresenter) : Consumer<BookRankUserBean> {
    override fun accept(result: BookRankUserBean) {
        BookPresenter.withView(presenter, RankUserViewAction(result))
    }
}
