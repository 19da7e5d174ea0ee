/*
 * Retrofit calls for an author's own works: creating, saving, publishing, finishing, signing and
 * deleting a work, applying for or uploading a cover, and reading keywords, types and work
 * details. uploadCover is the one multipart call; it pairs a map of text parts with a single file
 * part. Every other call is a plain GET or a form POST, and most bodies are untyped Object, so
 * success is read from the envelope.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.WorkBean;
import com.zentadex.quatetix.model.bean.WorkDetailBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 作品管理 (BookManageApi)
 */
public interface BookManageService {

    /**
     * keys: book_type, v_book, class_a, category, intro, tags, inviter (optional), zhengwen
     */
    @FormUrlEncoded
    @POST("v1/manage/create_book")
    Single<HttpResult<Object>> createBook(@FieldMap Map<String, String> data);

    /**
     * Deletes the work given by book_id; the body is untyped, so success shows only in the
     * envelope.
     */
    @FormUrlEncoded
    @POST("v1/manage/delete_work")
    Single<HttpResult<Object>> deleteWork(@Field("book_id") String bookId);

    /**
     * Answers a plain list of keyword strings for the given type.
     */
    @FormUrlEncoded
    @POST("v1/manage/get_keywords")
    Single<HttpResult<List<String>>> getKeywords(@Field("type") String type);

    /**
     * the works of the signed-in author (user from the auth_code header)
     */
    @GET("v1/manage/get_my_works")
    Single<HttpResult<List<WorkBean>>> getMyWorks();

    /**
     * Loads one work's detail by book_id into a WorkDetailBean.
     */
    @FormUrlEncoded
    @POST("v1/manage/get_work_detail")
    Single<HttpResult<WorkDetailBean>> getWorkDetail(@Field("book_id") String bookId);

    /**
     * Posts free text content for a cover application on one work.
     */
    @FormUrlEncoded
    @POST("v1/manage/apply_cover")
    Single<HttpResult<Object>> applyCover(@Field("book_id") String bookId, @Field("content") String content);

    /**
     * withdraws a cover application that is still waiting (order_id = apply_order_id of the work)
     */
    @FormUrlEncoded
    @POST("v1/manage/cancel_apply_cover")
    Single<HttpResult<Object>> cancelApplyCover(@Field("order_id") String orderId);

    /**
     * each entry has "id" and "name"
     */
    @GET("v1/manage/get_book_types")
    Single<HttpResult<List<Map<String, String>>>> getBookTypes();

    /**
     * "1" shows the choice
     */
    @GET("v1/manage/get_zhengwen_state")
    Single<HttpResult<String>> getZhengwenState();

    /**
     * Publishes the work given by book_id; the body is untyped.
     */
    @FormUrlEncoded
    @POST("v1/manage/publish")
    Single<HttpResult<Object>> publish(@Field("book_id") String bookId);

    /**
     * The Java parameters name and channel map to the keys v_book and class_a. Keep these keys
     * matching the ones a caller puts into createBook's map.
     */
    @FormUrlEncoded
    @POST("v1/manage/save_work")
    Single<HttpResult<Object>> saveWork(@Field("book_id") String bookId, @Field("v_book") String name, @Field("class_a") String channel, @Field("category") String category, @Field("intro") String intro, @Field("tags") String tags);

    /**
     * url is "manage/set_book_finish" or "manage/cancel_book_finish" (no v1/ prefix)
     */
    @FormUrlEncoded
    @POST
    Single<HttpResult<Object>> setBookFinish(@Url String url, @Field("book_id") String bookId);

    /**
     * Submits a signing request with free text content, the same book_id and content pair that
     * applyCover uses.
     */
    @FormUrlEncoded
    @POST("v1/manage/sign")
    Single<HttpResult<Object>> sign(@Field("book_id") String bookId, @Field("content") String content);

    /**
     * parts: book (text), uploadfile (image)
     */
    @Multipart
    @POST("v1/manage/upload_cover")
    Single<HttpResult<Object>> uploadCover(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);
}
