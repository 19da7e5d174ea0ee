/*
 * Declares the dialogue-story listing calls: a paged book list and the books recommended from a
 * given book.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.StoryDataBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 对话小说 (StoryRepository)
 */
public interface StoryService {

    /**
     * page_index is a String while page_size is an int, so callers format the index themselves.
     */
    @FormUrlEncoded
    @POST("v1/story/get_book_list")
    Single<HttpResult<StoryDataBean>> getBookList(@Field("page_index") String pageIndex, @Field("page_size") int pageSize);

    @FormUrlEncoded
    @POST("v1/story/get_read_recommend_books")
    Single<HttpResult<List<BookBean>>> getReadRecomendBooks(@Field("book_id") String bookId);
}
