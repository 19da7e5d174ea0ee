/*
 * Declares the search calls, each sending the typed key as a form field: quick pre-search results,
 * the full result list and suggested keywords.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.SearchWordBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 搜索 (SearchRepository)
 */
public interface SearchService {

    /**
     * Returns the same BookBean list shape as getSearchResult, and only the endpoint differs.
     */
    @FormUrlEncoded
    @POST("v1/search/get_pre_search_result")
    Single<HttpResult<List<BookBean>>> getPreSearchResult(@Field("key") String key);

    @FormUrlEncoded
    @POST("v1/search/get_search_result")
    Single<HttpResult<List<BookBean>>> getSearchResult(@Field("key") String key);

    @FormUrlEncoded
    @POST("v1/search/get_recommend_keywords")
    Single<HttpResult<List<SearchWordBean>>> getRecommendKeywords(@Field("key") String key);
}
