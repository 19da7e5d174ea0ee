/*
 * View contract with one callback, onRetry, which takes no arguments.
 */
package com.zentadex.quatetix.presenter.view

import com.quatetix.mvp.MvpView

interface RetryView : MvpView {
    fun onRetry()
}
