/*
 * Builds the two login chains. Each one requests an auth code, unwraps it with HttpResultFunction,
 * uses it to request the user info, unwraps that result again, and ends with an RxUtils-based
 * transformer. The password chain and the third-party chain differ only in how the auth code is
 * requested and in which mapper and transformer they use.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.UserBean
import com.zentadex.quatetix.network.api.LoginService
import io.reactivex.Single

class LoginRepository : BaseRepository() {

    fun login(userName: String, password: String): Single<UserBean> {
        return buildService(LoginService::class.java)
                .getAuthCode(userName, password)
                .map(HttpResultFunction())
                .flatMap(PasswordUserInfoMapper(this))
                .map(HttpResultFunction())
                .compose(SimpleSingleTransformer)
    }

    fun loginWithThirdParty(method: String, stringMap: Map<String, String>): Single<UserBean> {
        return buildService(LoginService::class.java)
                .getAuthCode(method, stringMap)
                .map(HttpResultFunction())
                .flatMap(ThirdPartyUserInfoMapper(this))
                .map(HttpResultFunction())
                .compose(UserSimpleSingleTransformer)
    }
}
