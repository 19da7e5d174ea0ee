/*
 * Declares the reading-history calls: removing one book from the history and fetching the history
 * list.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookHistroyBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 阅读记录 (ReadHistoryRepository)
 */
public interface ReadHistroyService {

    /**
     * Only book_id is sent, and unlike getReadHistroy the form names no user.
     */
    @FormUrlEncoded
    @POST("v1/history/delete_book")
    Single<HttpResult<Object>> deleteBook(@Field("book_id") String bookId);

    /**
     * callers pass the token as user_id
     */
    @FormUrlEncoded
    @POST("v1/history/get_read_history")
    Single<HttpResult<List<BookHistroyBean>>> getReadHistroy(@Field("user_id") String userId);
}
