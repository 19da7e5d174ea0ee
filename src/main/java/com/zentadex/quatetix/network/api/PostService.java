/*
 * Declares the posting calls, and each one sends a caller-built RequestBody as it is, so the
 * caller sets the content type and the fields. There is no @FormUrlEncoded here because Retrofit
 * does not allow it together with @Body.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 发帖 (PostRepository)
 */
public interface PostService {

    /**
     * body built by the caller (multipart or form)
     */
    @POST("v1/post/add_book_comment")
    Single<HttpResult<Object>> addBookComment(@Body RequestBody body);

    @POST("v1/post/upload_images")
    Single<HttpResult<Object>> uploadImages(@Body RequestBody body);

    @POST("v1/post/add_post_reply")
    Single<HttpResult<Object>> addPostReply(@Body RequestBody body);

    @POST("v1/post/add_community_post")
    Single<HttpResult<Object>> addCommunityPost(@Body RequestBody body);
}
