/*
 * Declares the audiobook listing calls: a channel list by type, paged update and ranking lists,
 * one book's downloadable catalog and the free list.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.CatalogBodyBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.model.bean.ListenBookChannelBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 听书 (ListenBookRepository)
 */
public interface ListenBookService {

    @FormUrlEncoded
    @POST("v1/listen/get_book_list")
    Single<HttpResult<ListenBookChannelBean>> getBookList(@Field("type") String type);

    /**
     * page is a form field. The update and ranking lists differ only in endpoint, so callers page
     * through both the same way.
     */
    @FormUrlEncoded
    @POST("v1/listen/get_update_book_list")
    Single<HttpResult<List<ListenBookBean>>> getUpdateBookList(@Field("page") int page);

    @FormUrlEncoded
    @POST("v1/listen/get_ranking_book_list")
    Single<HttpResult<List<ListenBookBean>>> getRankingBookList(@Field("page") int page);

    /**
     * This call reuses the CatalogBean element type from the reading catalog, so audio and text
     * chapter lists share one model.
     */
    @FormUrlEncoded
    @POST("v1/listen/get_download_catalog")
    Single<HttpResult<List<CatalogBodyBean.CatalogBean>>> getDownloadCatalog(@Field("book_id") String bookId);

    @GET("v1/listen/get_free_book_list")
    Single<HttpResult<List<ListenBookBean>>> getFreeBookList();
}
