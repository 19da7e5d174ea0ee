/*
 * Declares the home-screen Retrofit calls: login reward, version check, unread count, app dialog,
 * message time and a domain probe. Each returns a Single that sends nothing until subscribed.
 * getConnection takes its whole address through @Url, so it ignores the configured base URL and
 * reaches whatever domain the caller builds into it.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.DomainConfigBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.VersionBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 首页 (MainRepository)
 */
public interface IndexMainService {

    @FormUrlEncoded
    @POST("v1/app/get_login_reward")
    Single<HttpResult<Object>> getLoginReward(@Field("user_id") String user_id);

    @GET("v1/app/get_version")
    Single<HttpResult<VersionBean>> getVersion();

    /**
     * The unread count arrives as a Long inside the envelope, keyed by user_id.
     */
    @FormUrlEncoded
    @POST("v1/app/get_unread_message_count")
    Single<HttpResult<Long>> getUnreadMessageCount(@Field("user_id") String userId);

    @GET("v1/app/get_app_dialog")
    Single<HttpResult<Object>> getAppDialog();

    /**
     * compared with the app version code by AppHomePresenter
     */
    @GET("v1/app/get_message_time")
    Single<HttpResult<Long>> getMessageTime();

    /**
     * url is "https://<domain>/v1/app/domain" (NetworkService domain probe)
     */
    @FormUrlEncoded
    @POST
    Single<HttpResult<DomainConfigBean>> getConnection(@Url String url, @Field("server_time") String serverTime);
}
