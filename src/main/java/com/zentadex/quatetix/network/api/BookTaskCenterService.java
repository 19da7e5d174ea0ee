/*
 * Retrofit form POSTs for a book's task center and retroactive signing. getTaskCenter loads by
 * book_id, while the three retroactive calls all key on a sign_id. The info read and both signing
 * calls therefore take the same sign_id.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookRetroactiveSignInfoBean;
import com.zentadex.quatetix.model.bean.BookTaskCenterBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 书籍任务 (BookTaskService)
 */
public interface BookTaskCenterService {

    @FormUrlEncoded
    @POST("v1/book_task/get_task_center")
    Single<HttpResult<BookTaskCenterBean>> getTaskCenter(@Field("book_id") String bookId);

    @FormUrlEncoded
    @POST("v1/book_task/get_retroactive_info")
    Single<HttpResult<BookRetroactiveSignInfoBean>> getRetroactiveInfo(@Field("sign_id") String signId);

    /**
     * retroactiveSign and retroactiveSignAll post the same single field and differ only in path;
     * both answer an untyped body.
     */
    @FormUrlEncoded
    @POST("v1/book_task/retroactive_sign")
    Single<HttpResult<Object>> retroactiveSign(@Field("sign_id") String signId);

    @FormUrlEncoded
    @POST("v1/book_task/retroactive_sign_all")
    Single<HttpResult<Object>> retroactiveSignAll(@Field("sign_id") String signId);
}
