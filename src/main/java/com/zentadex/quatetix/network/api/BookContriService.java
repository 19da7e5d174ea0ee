/*
 * Retrofit calls for a book's contribution rankings. Two calls decode into typed HttpResult beans.
 * The contribution, continuous-sign and activity rankings come back as a Gson JsonObject, so the
 * caller must read the header and body fields by name itself.
 */
package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.BookContriBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.UserRankBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 贡献榜 (BookContributionRepository)
 */
public interface BookContriService {

    /**
     * Takes no parameters and answers the whole list in one response, with no paging.
     */
    @GET("v1/contribution/get_all_contris")
    Single<HttpResult<List<UserRankBean>>> getAllContris();

    /**
     * raw envelope, body read as JSON
     */
    @FormUrlEncoded
    @POST("v1/contribution/get_contributions_ranking")
    Single<JsonObject> getContributionsRanking(@Field("book_id") String bookId);

    /**
     * raw envelope
     */
    @FormUrlEncoded
    @POST("v1/contribution/get_continue_sign_ranking")
    Single<JsonObject> getContinueSignRanking(@Field("book_id") String bookId);

    /**
     * year is posted as a string beside book_id, so the caller formats it.
     */
    @FormUrlEncoded
    @POST("v1/contribution/get_book_contris")
    Single<HttpResult<BookContriBean>> getContrisOfCurrentBook(@Field("book_id") String bookId, @Field("year") String year);

    /**
     * raw envelope
     */
    @FormUrlEncoded
    @POST("v1/contribution/get_activity_ranking")
    Single<JsonObject> getActivityRanking(@Field("book_id") String bookId);
}
