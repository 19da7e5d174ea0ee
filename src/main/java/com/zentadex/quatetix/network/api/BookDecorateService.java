/*
 * Retrofit form-POST calls for book decorations: listing a book's decorate sections, paging the
 * books that can be dressed, fetching a book's top guard, and applying or describing one
 * decoration. dressBook and getBookDecorateDetail take the same props_number and book_id pair, in
 * the same order.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookDecorateDetailBean;
import com.zentadex.quatetix.model.bean.BookDecorateSectionBean;
import com.zentadex.quatetix.model.bean.BookMaxGuardBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 书籍装扮 (BookDecorateRepository)
 */
public interface BookDecorateService {

    @FormUrlEncoded
    @POST("v1/decorate/get_book_decorates")
    Single<HttpResult<List<BookDecorateSectionBean>>> getBookDecorates(@Field("book_id") String bookId);

    /**
     * page and size are Strings here, so the caller formats the numbers; a null one is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("v1/decorate/get_dress_books")
    Single<HttpResult<List<BookBean>>> getDressBooks(@Field("page") String page, @Field("size") String size);

    /**
     * The id goes out under the plain key id, not book_id.
     */
    @FormUrlEncoded
    @POST("v1/decorate/get_max_guard_book")
    Single<HttpResult<BookMaxGuardBean>> getMaxGuardBook(@Field("id") String id);

    @FormUrlEncoded
    @POST("v1/decorate/dress_book")
    Single<HttpResult<Object>> dressBook(@Field("props_number") String propsNumber, @Field("book_id") String bookId);

    @FormUrlEncoded
    @POST("v1/decorate/get_decorate_detail")
    Single<HttpResult<BookDecorateDetailBean>> getBookDecorateDetail(@Field("props_number") String propsNumber, @Field("book_id") String bookId);
}
