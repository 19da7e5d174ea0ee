/*
 * Forwards each BookRankUserBean to BookPresenter.withView as a RankUserBeanViewAction, which
 * passes it to the view's showRankData.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.BookRankUserBean
import io.reactivex.functions.Consumer

class RankUserBeanConsumer(private val presenter: BookPresenter) : Consumer<BookRankUserBean> {
    override fun accept(result: BookRankUserBean) {
        BookPresenter.withView(presenter, RankUserBeanViewAction(result))
    }
}
