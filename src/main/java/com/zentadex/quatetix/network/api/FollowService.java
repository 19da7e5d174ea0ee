/*
 * Declares the Retrofit calls for the followed-books shelf. Each call returns an RxJava Single
 * that sends its request only when subscribed and emits one HttpResult envelope, so callers must
 * subscribe and keep the subscription for the request to happen.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 追书 (FollowRepository)
 */
public interface FollowService {

    /**
     * This call is sent as a form body, and Retrofit leaves a null user_id out of the form instead
     * of sending it empty.
     */
    @FormUrlEncoded
    @POST("v1/follow/get_recommend_books")
    Single<HttpResult<List<BookBean>>> getFollowRecommendBooks(@Field("user_id") String user_id);

    @GET("v1/follow/sign_all")
    Single<HttpResult<Object>> signAllBook();

    /**
     * the user's shelf (user from auth_code header)
     */
    @GET("v1/follow/get_follow_books")
    Single<HttpResult<List<CollectBookBean>>> getFollowBooks();

    /**
     * book_ids comma separated; flag "N" unfollows one book, "Y" a list
     */
    @FormUrlEncoded
    @POST("v1/follow/update_follow_status")
    Single<HttpResult<Object>> deleteBooks(@Field("user_id") String user_id, @Field("book_ids") String book_ids, @Field("flag") String flag);

    /**
     * The body is an untyped map, so callers read its keys and cast the values themselves.
     */
    @GET("v1/follow/get_floating")
    Single<HttpResult<Map<String, Object>>> getFloating();
}
