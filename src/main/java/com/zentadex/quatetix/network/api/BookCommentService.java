/*
 * Retrofit calls for book reviews and their replies: paging reviews and replies, liking, deleting,
 * pinning, blocking users, and adding replies or chapter comments. Most calls send the session
 * token as a form field beside the book and review ids. deleteReply and addReply instead take a
 * map built by the caller, and each entry becomes a form field, so the caller owns those key
 * names. Each Single is lazy and issues one request per subscription.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 书评 (BookCommentRepository)
 */
public interface BookCommentService {

    /**
     * one page of replies under a review
     */
    @FormUrlEncoded
    @POST("v1/review/get_review_replys")
    Single<HttpResult<BookCommentBean.ReviewsBean>> getBookCommentMore(@Field("book_id") String bookId, @Field("review_id") String reviewId, @Field("page") int page, @Field("token") String token);

    /**
     * one page of a book's reviews
     */
    @FormUrlEncoded
    @POST("v1/review/get_book_reviews")
    Single<HttpResult<BookCommentBean>> getBookComments(@Field("book_id") String bookId, @Field("sort") String sort, @Field("page") int page, @Field("token") String token);

    /**
     * Likes the review given by review_id within book_id; the body comes back untyped, so only the
     * envelope tells whether it worked.
     */
    @FormUrlEncoded
    @POST("v1/review/add_like")
    Single<HttpResult<Object>> addlike(@Field("book_id") String bookId, @Field("review_id") String reviewId, @Field("token") String token);

    /**
     * Deletes one review, using the same book_id, review_id and token triple as addlike.
     */
    @FormUrlEncoded
    @POST("v1/review/delete_review")
    Single<HttpResult<Object>> deleteReview(@Field("book_id") String bookId, @Field("review_id") String reviewId, @Field("token") String token);

    /**
     * url is "review/set_order_to_top" or "review/cancel_set_order_to_top" (no v1/ prefix)
     */
    @FormUrlEncoded
    @POST
    Single<HttpResult<Object>> stickTop(@Url String url, @Field("book_id") String bookId, @Field("review_id") String reviewId, @Field("token") String token);

    /**
     * screen keys: book, review, auth_code, reply (optional)
     */
    @FormUrlEncoded
    @POST("v1/review/delete_reply")
    Single<HttpResult<Object>> deleteReply(@FieldMap Map<String, String> params);

    /**
     * Both ints go out as decimal text, so a blockedDay of 7 is sent as "7"; this code puts no
     * range on either value.
     */
    @FormUrlEncoded
    @POST("v1/review/block_user")
    Single<HttpResult<Object>> blockUser(@Field("book_id") String bookId, @Field("user_id") String userId, @Field("block_type") int blockType, @Field("blocked_day") int blockedDay, @Field("token") String token);

    /**
     * screen keys: book, review, auth_code, content, old_reply, chapter, reply_user ...; returns
     * the new reply
     */
    @FormUrlEncoded
    @POST("v1/review/add_reply")
    Single<HttpResult<BookCommentBean.ReviewsBean.BookCommentReplyBean>> addReply(@FieldMap Map<String, String> params);

    /**
     * The review id comes back as a String body. A null chapterId is left out of the form by
     * Retrofit rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("v1/review/get_chapter_review_id")
    Single<HttpResult<String>> getBookCommentId(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId, @Field("user_id") String userId);

    /**
     * whole-chapter comment
     */
    @FormUrlEncoded
    @POST("v1/review/add_chapter_comment")
    Single<HttpResult<Object>> addComment(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId, @Field("user_id") String userId, @Field("comment") String comment);
}
