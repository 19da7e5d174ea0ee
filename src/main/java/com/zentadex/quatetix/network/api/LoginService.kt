/*
 * Declares form-encoded Retrofit POSTs that obtain an auth code and then load the user record with
 * it. The two getAuthCode overloads differ in target: one posts any field map to a path segment
 * the caller chooses, the other posts fixed credential fields to a single login path.
 */
package com.zentadex.quatetix.network.api

import com.zentadex.quatetix.model.bean.HttpResult
import com.zentadex.quatetix.model.bean.UserBean

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginService {

    @FormUrlEncoded
    @POST("v1/{method}")
    fun getAuthCode(@Path("method") method: String, @FieldMap params: Map<String, String>): Single<HttpResult<String>>

    @FormUrlEncoded
    @POST("v1/login/index")
    fun getAuthCode(@Field("v_user") userName: String, @Field("password") password: String): Single<HttpResult<String>>

    @FormUrlEncoded
    @POST("v1/user/user_info")
    fun getUserInfo(@Field("auth_code") auth_code: String): Single<HttpResult<UserBean>>
}
