/*
 * Wraps each UserBean from a successful password login in a LoginSuccessCallback and passes it to
 * the login presenter's callView.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.model.bean.UserBean
import io.reactivex.functions.Consumer

internal class LoginSuccessConsumer(private val presenter: LoginPresenter) : Consumer<UserBean> {

    override fun accept(result: UserBean) {
        presenter.callView(LoginSuccessCallback(result))
    }
}
