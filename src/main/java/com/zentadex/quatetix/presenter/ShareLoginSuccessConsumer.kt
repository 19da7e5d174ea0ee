/*
 * Wraps each UserBean from a successful third-party login in a ShareLoginSuccessCallback for the
 * login presenter's callView.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.model.bean.UserBean
import io.reactivex.functions.Consumer

internal class ShareLoginSuccessConsumer(private val presenter: LoginPresenter) : Consumer<UserBean> {

    override fun accept(result: UserBean) {
        presenter.callView(ShareLoginSuccessCallback(result))
    }
}
