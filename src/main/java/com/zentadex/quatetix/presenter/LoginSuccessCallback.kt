/*
 * On a successful password login, stores the user in LoginManager's shared instance, marks the
 * session as logged in, and then hides the view's loading state.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.model.bean.UserBean
import com.zentadex.quatetix.presenter.view.LoadingErrorView
import com.zentadex.quatetix.repository.manager.LoginManager
import com.quatetix.mvp.lce.MvpLceView

internal class LoginSuccessCallback(private val user: UserBean) : MvpLceView.ViewCallback<LoadingErrorView> {

    override fun call(view: LoadingErrorView) {
        LoginManager.sharedInstance().currentUser = user
        LoginManager.sharedInstance().isLogin = true
        view.hideLoading()
    }
}
