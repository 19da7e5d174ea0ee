/*
 * One Retrofit form POST that pages a book's guard users. page is sent as the decimal text of the
 * int, and the answer is a list of BookGuardUserBean.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookGuardUserBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 守护榜 (BookGuardRepository)
 */
public interface BookGuardService {

    @FormUrlEncoded
    @POST("v1/guard/get_book_guards")
    Single<HttpResult<List<BookGuardUserBean>>> getBookGuards(@Field("book_id") String id, @Field("page") int page);
}
