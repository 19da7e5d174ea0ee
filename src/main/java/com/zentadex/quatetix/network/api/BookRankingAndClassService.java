/*
 * Retrofit calls for rankings, categories and filters. The ranking index comes back as a raw Gson
 * JsonObject for the caller to pick apart. The ranking and class calls decode into lists of
 * BookBean or BookClassBean.
 */
package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.model.bean.BookFilterBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 排行与分类 (BookRankingRepository)
 */
public interface BookRankingAndClassService {

    /**
     * raw envelope, body read as JSON
     */
    @FormUrlEncoded
    @POST("v1/rank/get_ranking_index")
    Single<JsonObject> getRankingIndexList(@Field("type") String type);

    /**
     * getRankingEmg and getRankingDetail post the same three fields, ranking_name, order_by and
     * sign, and differ only in path.
     */
    @FormUrlEncoded
    @POST("v1/rank/get_ranking_emg")
    Single<HttpResult<List<BookBean>>> getRankingEmg(@Field("ranking_name") String rankingName, @Field("order_by") String orderBy, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("v1/rank/get_ranking_detail")
    Single<HttpResult<List<BookBean>>> getRankingDetail(@Field("ranking_name") String rankingName, @Field("order_by") String orderBy, @Field("sign") String sign);

    /**
     * Classes are keyed by channel_name, while getBookCategories keys by book_type; both answer
     * BookClassBean lists.
     */
    @FormUrlEncoded
    @POST("v1/rank/get_book_classes")
    Single<HttpResult<List<BookClassBean>>> getBookClasses(@Field("channel_name") String channelName);

    @FormUrlEncoded
    @POST("v1/rank/get_book_categories")
    Single<HttpResult<List<BookClassBean>>> getBookCategories(@Field("book_type") String bookType);

    /**
     * filter keys chosen by the caller
     */
    @FormUrlEncoded
    @POST("v1/rank/get_book_class_detail")
    Single<HttpResult<List<BookBean>>> getBookClassDetail(@FieldMap Map<String, String> body);

    /**
     * A bare GET with no parameters that answers the whole filter list at once.
     */
    @GET("v1/rank/get_book_filters")
    Single<HttpResult<List<BookFilterBean>>> getBookFilters();
}
