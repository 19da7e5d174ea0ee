/*
 * Declares two Retrofit form-POST calls for authors: one checks whether a user id belongs to an
 * author and one registers an author with name, description and avatar, both answering a Boolean
 * body. Each Single sends its request only when subscribed.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 作者 (AuthorRepository)
 */
public interface AuthorService {

    @FormUrlEncoded
    @POST("v1/author/is_author")
    Single<HttpResult<Boolean>> getIsAuthor(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("v1/author/create_author")
    Single<HttpResult<Boolean>> createAuthor(@Field("user_id") String userId, @Field("author_name") String authorName, @Field("author_description") String authorDescription, @Field("avatar") String avatar);
}
