/*
 * Declares the paragraph-comment calls: a paged raw-JSON listing, adding a comment and deleting
 * one. A comment is placed by book_id, chapter_id and paragraph position, so add and delete must
 * send the same three values the listing used.
 */
package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 段评 (ParagraphCommentRepository)
 */
public interface ReadParagraphCommentService {

    /**
     * raw envelope; header.totalrows = total count; body = array of ParagraphCommentBean
     */
    @FormUrlEncoded
    @POST("v1/paragraph/get_comments")
    Single<JsonObject> getParagraphComments(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId, @Field("position") int position, @Field("page") int page, @Field("page_size") int page_size);

    /**
     * comment_id is sent as well, and Retrofit leaves a null comment_id out of the form.
     */
    @FormUrlEncoded
    @POST("v1/paragraph/add_comment")
    Single<HttpResult<Object>> addComment(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId, @Field("position") int position, @Field("content") String content, @Field("comment_id") String commentId);

    /**
     * The comment is identified by its comment_id together with the book, chapter and position it
     * belongs to.
     */
    @FormUrlEncoded
    @POST("v1/paragraph/delete_comment")
    Single<HttpResult<Object>> deleteComment(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId, @Field("position") int position, @Field("comment_id") String commentId);
}
