/*
 * Declares the Retrofit endpoints behind daily sign-in: reading sign status, signing, fetching the
 * sign video ad, reading make-up info, and making up a missed date either by payment or by video.
 * DailySignRepository builds this service and runs every response through its own
 * unwrap-and-transform chain.
 */
package com.zentadex.quatetix.network.api

import com.zentadex.quatetix.model.bean.DailySignBean
import com.zentadex.quatetix.model.bean.DailySignRetroactiveInfoBean
import com.zentadex.quatetix.model.bean.HttpResult

import io.reactivex.Single

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.Query

interface DailySignService {

    @get:GET("v1/user/get_sign_info")
    val getDailySignInfo: Single<HttpResult<DailySignBean>>

    @get:GET("v1/user/sign")
    val userDailySign: Single<HttpResult<HashMap<String, String>>>

    @get:GET("v1/user/get_sign_video")
    val getDailySignVideoAd: Single<HttpResult<HashMap<String, String>>>

    @get:GET("v1/user/get_supplement_info")
    val getDailySignRetroactiveInfo: Single<HttpResult<DailySignRetroactiveInfoBean>>

    @GET("v1/user/pay_supplement")
    fun payRetroactiveSign(@Query("date") date: String): Single<HttpResult<Any>>

    @GET("v1/user/add_video_award")
    fun addDailySignVideoAward(@Query("ad_id") adId: String): Single<HttpResult<HashMap<String, String>>>

    /**
     * Both values go as query parameters on one GET; the repository's two-argument retroactiveSign
     * passes them in this order.
     */
    @GET("v1/user/video_supplement")
    fun videoRetroactiveSign(@Query("ad_id") adId: String,
                             @Query("date") date: String): Single<HttpResult<Any>>
}
