/*
 * Declares the messaging calls: the message list, paged detail threads, replies, guild actions,
 * and private letters with their send call. All are form-encoded POSTs that return one HttpResult
 * through a Single that waits for a subscriber.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.LetterMessageBean;
import com.zentadex.quatetix.model.bean.MyMessageBean;
import com.zentadex.quatetix.model.bean.MyMessageDetailBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 消息 (MessageRepository)
 */
public interface MessageService {

    @FormUrlEncoded
    @POST("v1/message/get_message_list")
    Single<HttpResult<List<MyMessageBean>>> getMessageList(@Field("user_id") String userId);

    /**
     * The detail list is keyed by user_cont_id rather than user_id. It is paged by page, and
     * order_by and type are free strings chosen by the caller.
     */
    @FormUrlEncoded
    @POST("v1/message/get_message_detail_list")
    Single<HttpResult<List<MyMessageDetailBean>>> getMyMessageDetailList(@Field("user_cont_id") String userContId, @Field("page") int page, @Field("order_by") String orderBy, @Field("type") String type);

    /**
     * user_id is sent next to every entry of body, and Retrofit throws on a null key or value
     * inside the map.
     */
    @FormUrlEncoded
    @POST("v1/message/add_reply")
    Single<HttpResult<Object>> addReply(@Field("user_id") String userId, @FieldMap Map<String, String> body);

    /**
     * No fixed field is sent, so every value the server needs, including any user id, must be in
     * the map.
     */
    @FormUrlEncoded
    @POST("v1/message/guild_operation")
    Single<HttpResult<Object>> guildOperation(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("v1/message/get_letter_list")
    Single<HttpResult<List<LetterMessageBean>>> getLetterMessageList(@Field("login_user_contid") String loginUserContid, @Field("page") int page, @Field("type") String type);

    @FormUrlEncoded
    @POST("v1/message/add_letter")
    Single<HttpResult<Object>> addLetterMessage(@Field("user_cont_id") String userContId, @Field("content") String content, @Field("dest_user_id") String destUserId);
}
