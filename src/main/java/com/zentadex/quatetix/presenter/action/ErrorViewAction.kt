/*
 * Keeps a Throwable and, when run, passes it to the view's showError with false as the second
 * argument.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.presenter.view.RewardView
import com.quatetix.mvp.MvpBasePresenter

class ErrorViewAction(private val throwable: Throwable) : MvpBasePresenter.ViewAction<RewardView> {
    override fun run(view: RewardView) {
        view.showError(throwable, false)
    }
}
