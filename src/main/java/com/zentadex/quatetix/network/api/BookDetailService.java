/*
 * Retrofit calls behind a book's detail and reading screens. They load detail, user state, similar
 * books and guards, and carry out actions such as signing, recommending, collecting, shelving and
 * reporting. getBookDetailInfo is the one GET with a query map, so every key the caller adds
 * becomes a URL query parameter. The other calls are plain GETs or form POSTs. Several type the
 * body as Object, leaving the caller to judge by the envelope.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookGuardInfoBean;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 书籍详情 (BookDetailRepository, ReadRepository)
 */
public interface BookDetailService {

    /**
     * user_id may carry a user id or a token
     */
    @FormUrlEncoded
    @POST("v1/book/get_book_user_info")
    Single<HttpResult<BookUserBean>> getBookUserInfo(@Field("user_id") String userId, @Field("book_id") String bookId);

    /**
     * The book id goes out as book_id, even though the parameter is named id.
     */
    @FormUrlEncoded
    @POST("v1/book/get_same_books")
    Single<HttpResult<List<BookBean>>> getSameBooks(@Field("book_id") String id);

    /**
     * query keys: book (id), subsite, from, isReader, token, plus any keys parsed from the
     * caller's extra string
     */
    @GET("v1/book/get_book_detail")
    Single<HttpResult<BookDetailBean>> getBookDetailInfo(@QueryMap Map<String, Object> params);

    /**
     * Answers the same BookSignBean type that getBookStatus reads, so one model serves both calls.
     */
    @FormUrlEncoded
    @POST("v1/book/sign_book")
    Single<HttpResult<BookSignBean>> signBook(@Field("book_id") String bookid, @Field("sign_id") String signId, @Field("sign_type") String signType);

    @FormUrlEncoded
    @POST("v1/book/get_book_guards")
    Single<HttpResult<BookGuardInfoBean>> getBookGuards(@Field("book_id") String id);

    /**
     * caller reads the whole envelope (header.message is toasted)
     */
    @FormUrlEncoded
    @POST("v1/book/recommend_book")
    Single<HttpResult<Object>> recommendBook(@Field("book_id") String bookid, @Field("gift_id") String giftId);

    /**
     * All three fields are strings. A null argument is dropped from the form rather than sent
     * empty, so a field that is not in use can be passed as null.
     */
    @FormUrlEncoded
    @POST("v1/book/collect_book")
    Single<HttpResult<Object>> collectBook(@Field("type") String type, @Field("video_high_lights_id") String videoHighLightsId, @Field("book_id") String bookId);

    /**
     * A bare GET with no parameters, so nothing in this call says which user is served.
     */
    @GET("v1/book/receive_free_member")
    Single<HttpResult<Object>> receiveFreeMember();

    /**
     * sign state of the book for the user (read only)
     */
    @FormUrlEncoded
    @POST("v1/book/get_book_status")
    Single<HttpResult<BookSignBean>> getBookStatus(@Field("book_id") String bookId, @Field("token") String token);

    /**
     * caller reads the whole envelope; the book then appears in the follow list
     */
    @FormUrlEncoded
    @POST("v1/book/add_bookshelf")
    Single<HttpResult<Object>> addBookshelf(@Field("book_id") String bookId, @Field("token") String token);

    /**
     * type "read-quit" or "cover"
     */
    @FormUrlEncoded
    @POST("v1/book/report_action")
    Single<HttpResult<Object>> reportQuit(@Field("book_id") String bookId, @Field("token") String token, @Field("type") String type);

    /**
     * Sends only a filename string as a form field, not file bytes, unlike the multipart upload in
     * BookManageService.
     */
    @FormUrlEncoded
    @POST("v1/book/upload_cover")
    Single<HttpResult<Object>> uploadCover(@Field("filename") String filename, @Field("token") String token, @Field("type") String type);
}
