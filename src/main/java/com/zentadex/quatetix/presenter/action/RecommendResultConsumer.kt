/*
 * Success handler bound to one presenter and one book string. For each reply it builds a
 * ResultCallback from itself and the reply, and passes that callback to BookPresenter.withView.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.HttpResult
import io.reactivex.functions.Consumer

internal class RecommendResultConsumer<T>(
    internal val presenter: BookPresenter,
    internal val book: String
) : Consumer<HttpResult<Any>> {
    /**
     * The reply is handed to the presenter's view dispatch, not handled here. So the toast and
     * reload run only when the presenter dispatches the action.
     */
    override fun accept(httpResult: HttpResult<Any>) {
        BookPresenter.withView(presenter, ResultCallback<Any>(this, httpResult))
    }
}
