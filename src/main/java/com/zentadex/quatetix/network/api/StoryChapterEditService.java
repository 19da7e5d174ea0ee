/*
 * Declares the dialogue-story editing calls: a raw-JSON chapter preview, plus listing, adding,
 * modifying and deleting roles. The add and modify calls take a caller-built multipart
 * RequestBody, so they carry no @FormUrlEncoded, and both return the saved StoryRoleBean.
 */
package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.StoryRoleBean;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 对话小说编辑 (StoryRoleRepository)
 */
public interface StoryChapterEditService {

    /**
     * raw envelope
     */
    @FormUrlEncoded
    @POST("v1/story_edit/get_preview_content")
    Single<JsonObject> getStoryPreviewContent(@Field("book_id") String bookId, @Field("chapter_number") String chapterNumber);

    /**
     * multipart body: book_id, role_id, role_name, uploadfile (optional)
     */
    @POST("v1/story_edit/modify_role")
    Single<HttpResult<StoryRoleBean>> modifyBookRole(@Body RequestBody requestBody);

    /**
     * Lists every role of one book, and each role returned carries the id that the delete call
     * later sends.
     */
    @FormUrlEncoded
    @POST("v1/story_edit/get_roles")
    Single<HttpResult<List<StoryRoleBean>>> getBookRoles(@Field("book_id") String bookId);

    /**
     * role_id is a Long here, matching the id type in the role list.
     */
    @FormUrlEncoded
    @POST("v1/story_edit/delete_role")
    Single<HttpResult<Object>> deleteBookRole(@Field("book_id") String bookId, @Field("role_id") Long id);

    /**
     * multipart body: book_id, role_name, uploadfile (optional)
     */
    @POST("v1/story_edit/add_role")
    Single<HttpResult<StoryRoleBean>> addBookRole(@Body RequestBody requestBody);
}
