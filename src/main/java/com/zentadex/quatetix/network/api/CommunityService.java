/*
 * Retrofit form POSTs for the community: the index, comment listing, liking, deleting and pinning
 * replies, marking essence, banning users and adding replies. deleteComment and addReply take
 * field maps built by the caller, so the caller chooses every key, while every other call names
 * its own fields. setReviewTop posts to a URL given at call time.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.CommunityBean;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 社区 (CommunityApi)
 */
public interface CommunityService {

    /**
     * 社区首页：横幅、分类和某一分类的帖子（class 为空时取第一个分类）
     */
    @FormUrlEncoded
    @POST("v1/community/get_community_index")
    Single<HttpResult<CommunityBean>> getCommunityIndex(@Field("class") String className, @Field("page") int page);

    /**
     * Pages the comments of one subject. user_id and union_id go out alongside, and a null one is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("v1/community/get_comments")
    Single<HttpResult<CommunityDetailBean>> getComments(@Field("subject") String subject, @Field("type") String type, @Field("user_id") String userId, @Field("union_id") String unionId, @Field("page") int page);

    @FormUrlEncoded
    @POST("v1/community/delete_comment")
    Single<HttpResult<Object>> deleteComment(@FieldMap Map<String, String> query);

    /**
     * likeReply and deleteReply both address a reply by reply_one; likeReply also names the
     * subject.
     */
    @FormUrlEncoded
    @POST("v1/community/like_reply")
    Single<HttpResult<Object>> likeReply(@Field("subject") String subject, @Field("reply_one") String replyOne, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("v1/community/set_essence")
    Single<HttpResult<Object>> setEssence(@Field("cid") String cid, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("v1/community/delete_reply")
    Single<HttpResult<Object>> deleteReply(@Field("reply_one") String replyOne, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("v1/community/add_reply")
    Single<HttpResult<Object>> addReply(@FieldMap Map<String, String> queryMap);

    /**
     * uid and srid are posted as given; this call carries no ban length.
     */
    @FormUrlEncoded
    @POST("v1/community/ban_user")
    Single<HttpResult<Object>> banUser(@Field("uid") String uid, @Field("srid") String srid);

    /**
     * url is "community/set_review_top" or "community/set_review_untop" (no v1/ prefix)
     */
    @FormUrlEncoded
    @POST
    Single<HttpResult<Object>> setReviewTop(@Url String url, @Field("subject") String subject, @Field("user_id") String userId);
}
