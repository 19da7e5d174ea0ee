/*
 * Starts password or third-party logins through LoginRepository and keeps each resulting
 * subscription through addSubscription. The success consumers wrap the UserBean in view callbacks
 * that store it in LoginManager and hide the loading state. Password-login errors are shown on the
 * view through ErrorViewCallback, and third-party errors go to ShareLoginErrorConsumer.
 */
package com.zentadex.quatetix.presenter

import android.content.Context
import com.zentadex.quatetix.presenter.view.LoadingErrorView
import com.zentadex.quatetix.repository.LoginRepository
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginPresenter(context: Context) : BasePresenter<LoadingErrorView>(context) {
    private val loginRepository: LoginRepository

    init {
        loginRepository = LoginRepository()
    }

    fun login(userName: String, password: String) {
        addSubscription(loginRepository.login(userName, password)
                .subscribe(LoginSuccessConsumer(this), LoginErrorConsumer(this)))
    }

    fun thirdPartyLogin(platform: SHARE_MEDIA, stringMap: Map<String, String>) {
        // Any platform other than QQ, WeChat or Sina falls back to the Baidu login path
        val path = if (platform === SHARE_MEDIA.QQ)
            qqLoginPath
        else if (platform === SHARE_MEDIA.WEIXIN)
            weixinLoginPath
        else if (platform === SHARE_MEDIA.SINA)
            weiboLoginPath
        else
            baiduLoginPath
        // The chosen path is passed as the repository's method argument, and stringMap is passed
        // along as given.
        addSubscription(loginRepository.loginWithThirdParty(path, stringMap)
                .subscribe(ShareLoginSuccessConsumer(this), ShareLoginErrorConsumer(this)))
    }

    /**
     * Server paths that thirdPartyLogin chooses between, for example weixin/login for
     * SHARE_MEDIA.WEIXIN.
     */
    companion object {

        private val weixinLoginPath = "weixin/login"
        private val baiduLoginPath = "baidu/union_login"
        private val weiboLoginPath = "weibo/login"
        private val qqLoginPath = "qq/login"
    }
}
