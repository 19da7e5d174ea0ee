/*
 * Declares Retrofit endpoints that fetch ad payloads and report an ad click, each returning an
 * RxJava Single of HttpResult. Six of the ad slots return loose string-keyed maps and two return
 * ReadMiddleAdBean.
 */
package com.zentadex.quatetix.network.api

import com.zentadex.quatetix.model.bean.HttpResult
import com.zentadex.quatetix.model.bean.ReadMiddleAdBean

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface AdService {

    @get:GET("v1/app/get_zhui_ad")
    val bannerAd: Single<HttpResult<Map<String, Any>>>

    @get:GET("v1/app/get_cover_ad")
    val coverAd: Single<HttpResult<Map<String, Any>>>

    @get:GET("v1/app/get_review_list_ad")
    val bookCommentsAd: Single<HttpResult<Map<String, Any>>>

    @get:GET("v1/book/get_read_end_ad")
    val readEndAd: Single<HttpResult<Map<String, Any>>>

    @get:GET("v1/app/get_read_page_ad")
    val readPageAd: Single<HttpResult<Map<String, Any>>>

    @get:GET("v1/book/get_read_bottom_ad")
    val readBottomAd: Single<HttpResult<Map<String, Any>>>


    @get:GET("v1/app/get_read_middle_ad")
    val readMiddleAd: Single<HttpResult<ReadMiddleAdBean>>

    @get:GET("v1/app/get_read_page_video_ad")
    val readPageVideoAd: Single<HttpResult<ReadMiddleAdBean>>

    @GET("v1/user/click_ad")
    fun userClickAd(@Query("ad_id") adId: String): Single<HttpResult<Any>>

}
