/*
 * Declares the reading calls shared by the novel, story, comic and audio screens: the chapter
 * catalog, chapter content and its access state, buying a chapter or book from the coin balance,
 * unsealing, progress, comments, recommendations, downloads and auto-subscribe. Most calls return
 * the typed HttpResult envelope. getChapterContent and unsealGroupChapter return a raw JsonObject
 * so callers can branch on header.result before parsing the body. downloadTtsFile is marked
 * @Streaming, so the zip arrives as an unbuffered ResponseBody that the caller must read and
 * close. Chapters are always addressed by book_id plus a Long chapter_id.
 */
package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.BookLiveBean;
import com.zentadex.quatetix.model.bean.BookRecommendTextBean;
import com.zentadex.quatetix.model.bean.CatalogBodyBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.ReadProgressBean;
import com.zentadex.quatetix.model.bean.ReadRecommendBean;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * 阅读 (ReadRepository, StoryReadRepository, ListenBookRepository)
 */
public interface ReadService {

    /**
     * order is always "asc"; body.catalog = volumes, each with chapters
     */
    @FormUrlEncoded
    @POST("v1/read/get_book_chapters")
    Single<HttpResult<CatalogBodyBean>> getBookChapters(@Field("book_id") String bookId, @Field("token") String token, @Field("order") String order);

    /**
     * body is read as a boolean
     */
    @FormUrlEncoded
    @POST("v1/read/is_auto_subscribe")
    Single<HttpResult<Object>> isAutoSubscribe(@Field("book_id") String bookId);

    /**
     * Returns a list for one book, and nothing about the chapter or the user is sent.
     */
    @FormUrlEncoded
    @POST("v1/read/get_recommend_texts")
    Single<HttpResult<List<BookRecommendTextBean>>> getRecommendTexts(@Field("book_id") String bookId);

    /**
     * buy the whole book from the coin balance
     */
    @FormUrlEncoded
    @POST("v1/read/subscribe_book")
    Single<HttpResult<Object>> subscribeBook(@Field("book_id") String bookId);

    /**
     * raw envelope; header.result is the ACCESS STATE. Novels (ReadRepository.getChapterContent):
     * 1 readable, 2 sealed (body.link, body.unseal_info), 3 sealed (body.unseals_info), 4/5/6
     * subscribed (kept as subscribeType), anything else = error. Stories AND comics
     * (StoryReadRepository.getChapter, used by ReadStory/ReadComic): only 2, 3, 4/5/6 are accepted
     * (1 is an error), so answer 2 for a readable one, with body.lines (story lines / comic pages
     * as ReadComicBean JSON array) and body.roles. Audio (ListenBookRepository.saveRecord): only 2
     * succeeds and body.content is returned. Body = ChapterBean JSON; a VIP chapter the user has
     * not bought must not carry its full content.
     */
    @FormUrlEncoded
    @POST("v1/read/get_chapter_content")
    Single<JsonObject> getChapterContent(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId);

    /**
     * The body comes back untyped as Object, so callers convert it to whatever flag they expect.
     */
    @FormUrlEncoded
    @POST("v1/read/is_show_read_box")
    Single<HttpResult<Object>> isShowReadBox(@Field("book_id") String bookId);

    /**
     * Keyed by book only, and the live recommendation is a single BookLiveBean, not a list.
     */
    @FormUrlEncoded
    @POST("v1/read/get_recommend_live")
    Single<HttpResult<BookLiveBean>> getRecommendLive(@Field("book_id") String bookId);

    /**
     * buy one chapter from the coin balance
     */
    @FormUrlEncoded
    @POST("v1/read/subscribe_chapter")
    Single<HttpResult<Object>> subscribeChapter(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId);

    /**
     * This method has the same name as the paged listing in the paragraph-comment service. This
     * one returns a list of Long ids for the whole chapter in one call, with no paging.
     */
    @FormUrlEncoded
    @POST("v1/read/get_paragraph_comment_ids")
    Single<HttpResult<List<Long>>> getParagraphComments(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId);

    /**
     * raw envelope; header.result 0 unsealed, 1 and 3 (3 = balance too low) are passed on, others
     * are errors; extra = seat code or chapter key
     */
    @FormUrlEncoded
    @POST("v1/read/unseal_chapter")
    Single<JsonObject> unsealGroupChapter(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId, @Field("extra") String extra);

    /**
     * type is sent as a free string next to book_id, and the result is one ReadRecommendBean.
     */
    @FormUrlEncoded
    @POST("v1/read/get_read_recommend_books")
    Single<HttpResult<ReadRecommendBean>> getReadRecomendBooks(@Field("book_id") String bookId, @Field("type") String type);

    /**
     * Lists the chapters offered for download as ChapterListBean items, separate from the full
     * catalog that getBookChapters returns.
     */
    @FormUrlEncoded
    @POST("v1/read/get_download_chapters")
    Single<HttpResult<List<ChapterListBean>>> getAvailableDownloadChapters(@Field("book_id") String bookId);

    /**
     * Unlike saveReadProgress, this call sends user_id explicitly as well as book_id.
     */
    @FormUrlEncoded
    @POST("v1/read/get_read_progress")
    Single<HttpResult<ReadProgressBean>> getReadProgress(@Field("book_id") String bookId, @Field("user_id") String userId);

    /**
     * Returns a single Long count for one chapter, keyed like the other chapter calls by book_id
     * and chapter_id.
     */
    @FormUrlEncoded
    @POST("v1/read/get_chapter_comment_count")
    Single<HttpResult<Long>> getChapterCommentCount(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId);

    /**
     * platform is always "android"
     */
    @FormUrlEncoded
    @POST("v1/read/save_read_progress")
    Single<HttpResult<Object>> saveReadProgress(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId, @Field("page_position") String pagePosition, @Field("platform") String platform);

    /**
     * GET, streamed; answers a zip file (not an envelope)
     */
    @Streaming
    @GET("v1/read/download_book")
    Single<ResponseBody> downloadTtsFile();

    /**
     * 1 on, 0 off
     */
    @FormUrlEncoded
    @POST("v1/read/set_auto_subscribe")
    Single<HttpResult<Object>> setAutoSubscribe(@Field("book_id") String bookId, @Field("is_auto_subscribe") int isAutoSubscribe);

    /**
     * Reports a text error in a chapter: error_type as an int code plus the wrong and the
     * corrected text. Retrofit drops any of these strings that is null from the form.
     */
    @FormUrlEncoded
    @POST("v1/read/upload_read_info")
    Single<HttpResult<Object>> correctChapter(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId, @Field("error_type") int errorType, @Field("error_text") String errorText, @Field("correct_text") String correctText);

    /**
     * The price comes back untyped as Object, so callers must convert it themselves.
     */
    @FormUrlEncoded
    @POST("v1/read/get_chapter_price")
    Single<HttpResult<Object>> getChapterPrice(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId);
}
