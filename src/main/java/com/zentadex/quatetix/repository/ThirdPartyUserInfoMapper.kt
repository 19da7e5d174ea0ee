/*
 * Second step of the third-party login chain, with the same steps as PasswordUserInfoMapper: the
 * auth code is saved in LoginManager, cached through BookDownloadRepository and then used to
 * request the user info.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.AuthCodeBean
import com.zentadex.quatetix.model.bean.HttpResult
import com.zentadex.quatetix.model.bean.UserBean
import com.zentadex.quatetix.network.api.LoginService
import com.zentadex.quatetix.repository.local.BookDownloadRepository
import com.zentadex.quatetix.repository.manager.LoginManager
import io.reactivex.Single
import io.reactivex.functions.Function

internal class ThirdPartyUserInfoMapper(private val loginRepository: LoginRepository)
    : Function<String, Single<HttpResult<UserBean>>> {

    override fun apply(authCode: String): Single<HttpResult<UserBean>> {
        LoginManager.sharedInstance().saveAuthCode(authCode)

        // Persist the auth code locally before fetching the user info with it
        val authCodeBean = AuthCodeBean()
        // Written with the same fixed id 1 as in the password path.
        authCodeBean.id = 1
        authCodeBean.authCode = authCode

        BookDownloadRepository.getInstance().cacheAuthCode(authCodeBean)

        // flatMap subscribes to this Single, and LoginRepository's following HttpResultFunction
        // unwraps the UserBean from it.
        return loginRepository.buildService(LoginService::class.java).getUserInfo(authCode)
    }
}
