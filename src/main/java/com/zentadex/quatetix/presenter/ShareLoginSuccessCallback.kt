/*
 * On a successful third-party login, stores the user in LoginManager's shared instance, sets
 * isLogin to true and hides the view's loading state, the same steps LoginSuccessCallback takes.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.model.bean.UserBean
import com.zentadex.quatetix.presenter.view.LoadingErrorView
import com.zentadex.quatetix.repository.manager.LoginManager
import com.quatetix.mvp.lce.MvpLceView

internal class ShareLoginSuccessCallback(private val user: UserBean)
    : MvpLceView.ViewCallback<LoadingErrorView> {

    override fun call(view: LoadingErrorView) {
        LoginManager.sharedInstance().currentUser = user
        LoginManager.sharedInstance().isLogin = true
        view.hideLoading()
    }
}
