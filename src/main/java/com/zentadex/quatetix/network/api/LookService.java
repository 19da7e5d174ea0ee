/*
 * Declares the bookstore calls: a channel index returned as raw JSON for the caller to unwrap, and
 * an ad-task report.
 */
package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 书城 (LookRepository)
 */
public interface LookService {

    /**
     * raw envelope, body read as JSON
     */
    @FormUrlEncoded
    @POST("v1/look/get_channel_index")
    Single<JsonObject> getChannelIndexList(@Field("column_id") int columnId, @Field("channel_name") String channelName);

    /**
     * Only the envelope's status matters here, because its body is typed as Object.
     */
    @FormUrlEncoded
    @POST("v1/look/do_ad_task")
    Single<HttpResult<Object>> doAdTask(@Field("platform") String platform);
}
