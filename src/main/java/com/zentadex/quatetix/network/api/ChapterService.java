/*
 * Retrofit form POSTs for managing a work's chapters: reading one chapter, counting words,
 * submitting roles, paging the chapter list, deleting and reordering. Chapter ids are Strings in
 * getChapterInfo but ints in deleteChapter and updateChapterSort, so callers must convert between
 * the two.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.WorkChapterInfoBean;
import com.zentadex.quatetix.model.bean.WorkChapterManageBean;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 章节管理 (ChapterApi)
 */
public interface ChapterService {

    @FormUrlEncoded
    @POST("v1/manage/get_chapter_info")
    Single<HttpResult<WorkChapterInfoBean>> getChapterInfo(@Field("book_id") String bookId, @Field("chapter_id") String chapterId);

    /**
     * Sends the full text as one form field and answers an untyped body, so the caller reads the
     * count out of it.
     */
    @FormUrlEncoded
    @POST("v1/manage/get_word_count")
    Single<HttpResult<Object>> getWordCount(@Field("content") String content);

    @FormUrlEncoded
    @POST("v1/manage/submit_roles")
    Single<HttpResult<Object>> submitRoles(@FieldMap Map<String, String> options);

    /**
     * page and page_size are ints sent as decimal text; claims is a string passed through as
     * given.
     */
    @FormUrlEncoded
    @POST("v1/manage/get_chapters")
    Single<HttpResult<WorkChapterManageBean>> getChapters(@Field("book_id") String bookId, @Field("page") int page, @Field("page_size") int pageSize, @Field("claims") String claims);

    @FormUrlEncoded
    @POST("v1/manage/delete_chapter")
    Single<HttpResult<Object>> deleteChapter(@Field("book_id") String bookId, @Field("chapter_id") int chapterId);

    /**
     * Both chapter ids are ints, sent as decimal text alongside book_id.
     */
    @FormUrlEncoded
    @POST("v1/manage/update_chapter_sort")
    Single<HttpResult<Object>> updateChapterSort(@Field("book_id") String bookId, @Field("chapter_id") int chapterId, @Field("after_chapter_id") int afterChapterId);
}
