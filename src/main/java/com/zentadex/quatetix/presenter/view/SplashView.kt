/*
 * SplashBean here is a type parameter, not a class, and is chosen by implementers.
 */
package com.zentadex.quatetix.presenter.view

import com.quatetix.mvp.MvpView

interface SplashView<SplashBean> : MvpView {
    fun showError(message: String)
    fun showSplash(splashBean: SplashBean)
}
