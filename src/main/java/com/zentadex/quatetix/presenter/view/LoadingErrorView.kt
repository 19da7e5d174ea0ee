/*
 * View contract to hide loading and to show an error whose message may be null.
 */
package com.zentadex.quatetix.presenter.view

import com.quatetix.mvp.MvpView

interface LoadingErrorView : MvpView {
    fun hideLoading()
    fun showError(message: String?)
}
