/*
 * Retrofit form POSTs for a book's rating: two reads of rate detail and rate tags by book id, and
 * one write that submits a score with a comment.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookRateDetailInfoBean;
import com.zentadex.quatetix.model.bean.BookRateInfoBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 评分 (BookRateRepository)
 */
public interface BookRateService {

    @FormUrlEncoded
    @POST("v1/rate/get_rate_detail")
    Single<HttpResult<BookRateDetailInfoBean>> getBookRateDetailInfo(@Field("book_id") String bookId);

    @FormUrlEncoded
    @POST("v1/rate/get_rate_tag_info")
    Single<HttpResult<BookRateInfoBean>> getBookRateTagInfo(@Field("book_id") String bookId);

    /**
     * score is sent as the decimal text of the int, and this code puts no range on it; a null
     * comment is dropped from the form.
     */
    @FormUrlEncoded
    @POST("v1/rate/rate_book")
    Single<HttpResult<Object>> rateBook(@Field("book_id") String bookId, @Field("score") int score, @Field("comment") String comment);
}
