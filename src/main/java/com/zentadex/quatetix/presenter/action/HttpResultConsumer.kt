/*
 * Forwards each HttpResult to BookPresenter.withView as an HttpResultViewAction, which in turn
 * calls onRewardResult on the view.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.HttpResult
import io.reactivex.functions.Consumer

class HttpResultConsumer(private val presenter: BookPresenter) : Consumer<HttpResult<Any>> {
    override fun accept(result: HttpResult<Any>) {
        BookPresenter.withView(presenter, HttpResultViewAction(result))
    }
}
