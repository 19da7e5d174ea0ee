/*
 * Runs on the RewardView after a recommend request returns. It always shows the header message as
 * a toast, and reloads the same book through the presenter's loadBook only when the header result
 * equals 0.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.HttpResult
import com.zentadex.quatetix.presenter.view.RewardView
import com.zentadex.quatetix.utils.ToastUtils
import com.quatetix.mvp.MvpBasePresenter

internal class ResultCallback<V>(
    internal val outer: RecommendResultConsumer<*>,
    internal val result: HttpResult<*>
) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        ToastUtils.show(result.header.message)

        if (result.header.result == 0) {
            outer.presenter.loadBook(outer.book)
        }
    }
}
