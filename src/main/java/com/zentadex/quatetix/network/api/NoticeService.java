/*
 * Declares the author-notice calls: the notice for one book, the list of work notices, and one
 * notice by id.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.WorkNoticeBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 作者公告 (NoticeApi)
 */
public interface NoticeService {

    @FormUrlEncoded
    @POST("v1/notice/get_notice")
    Single<HttpResult<WorkNoticeBean>> getNotice(@Field("book_id") String bookId);

    @GET("v1/notice/get_work_notice_list")
    Single<HttpResult<List<WorkNoticeBean>>> getWorkNoticeList();

    /**
     * Returns the same WorkNoticeBean shape as getNotice, but is keyed by notice_id instead of
     * book_id.
     */
    @FormUrlEncoded
    @POST("v1/notice/get_work_notice")
    Single<HttpResult<WorkNoticeBean>> getWorkNotice(@Field("notice_id") String id);
}
