/*
 * Declares the profile-tab calls for the coin balance, the unread message count and the official
 * message time, each a one-shot form POST.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的 (MineRepository)
 */
public interface MineService {

    /**
     * coin balance as a decimal string
     */
    @FormUrlEncoded
    @POST("v1/mine/get_my_kubi")
    Single<HttpResult<String>> getMyKubi(@Field("user_id") String userId);

    /**
     * This count comes back as an Integer keyed by user_cont_id, while the home-screen unread call
     * returns a Long keyed by user_id.
     */
    @FormUrlEncoded
    @POST("v1/mine/get_unread_message_count")
    Single<HttpResult<Integer>> getUnreadMessageCount(@Field("user_cont_id") String userContID);

    @FormUrlEncoded
    @POST("v1/mine/get_official_message_time")
    Single<HttpResult<Long>> getOfficialMessageTime(@Field("user_cont_id") String userContID);
}
