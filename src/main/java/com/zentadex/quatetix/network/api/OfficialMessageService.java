/*
 * Declares one paged call for official messages. order and page are sent as form fields, and the
 * whole page comes back as one OfficialMessageBean rather than a list.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.OfficialMessageBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 官方消息 (OfficialMessageRepository)
 */
public interface OfficialMessageService {

    @FormUrlEncoded
    @POST("v1/official/get_message_list")
    Single<HttpResult<OfficialMessageBean>> getMessageList(@Field("order") String order, @Field("page") int page);
}
