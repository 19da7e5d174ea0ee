/*
 * Wraps a failure so that, when run against a LoadingErrorView, it shows the throwable's message
 * as the error.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.presenter.view.LoadingErrorView
import com.quatetix.mvp.lce.MvpLceView

internal class ErrorViewCallback(private val throwable: Throwable) : MvpLceView.ViewCallback<LoadingErrorView> {
    override fun call(view: LoadingErrorView) {
        view.showError(throwable.message)
    }
}
