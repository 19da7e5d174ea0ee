/*
 * Handles network access for reading: the chapter catalog, chapter text in its locked or
 * subscribed states, subscriptions and auto-subscribe, reading progress, recommendations,
 * paragraph-comment ids, chapter price and error reports. Most methods create a ReadService,
 * unwrap with HttpResultFunction and compose RxUtils.applySchedulers. getChapterList,
 * getChapterContent and sealChapter read the header themselves, because they flatten nested data
 * or map several result codes to different outcomes. The first two of these return without
 * applySchedulers. Several methods only forward to another one and issue the identical request.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookLiveBean;
import com.zentadex.quatetix.model.bean.BookRecommendTextBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.CatalogBodyBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ReadProgressBean;
import com.zentadex.quatetix.model.bean.ReadRecommendBean;
import com.zentadex.quatetix.network.api.BookDetailService;
import com.zentadex.quatetix.network.api.ReadService;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 阅读页面
 */
public class ReadRepository extends BaseRepository {

    /**
     * Requests the catalog with the fixed third argument "asc" and flattens the chapters of each
     * catalog entry into one list, in the order the server returns them. It is not composed with
     * RxUtils.applySchedulers, so scheduling is left to the caller.
     */
    public Single<List<ChapterListBean>> getChapterList(String bookId, String token) {
        return createService(ReadService.class)
                .getBookChapters(bookId, token, "asc")
                .map(catalogBodyBeanHttpResult -> {

                    // This is the same check HttpResultFunction makes. It is done inline because
                    // the body is reshaped below instead of being returned as is.
                    if (catalogBodyBeanHttpResult.getHeader().getResult() != 0) {
                        String msg = catalogBodyBeanHttpResult.getHeader().getMessage();
                        throw new RuntimeException(StringUtils.isEmpty(msg) ? "数据异常" : msg);
                    }

                    List<ChapterListBean> retList = new ArrayList<>();

                    // Entries are appended in catalog order. For example, entries holding 3 and 5
                    // chapters give a list of 8 items, with the first entry's 3 chapters first.
                    for (CatalogBodyBean.CatalogBean catalogBean : catalogBodyBeanHttpResult.getBody().getCatalog()) {
                        // instanceof is false for null, so an entry with no chapter list is
                        // skipped instead of making addAll throw a NullPointerException.
                        if (catalogBean.getChapters() instanceof List) {
                            retList.addAll(catalogBean.getChapters());
                        }
                    }

                    // A catalog with no entries yields an empty list rather than an error.
                    return retList;
                });
    }

    /**
     * Same request as getChapterList, also without schedulers.
     */
    public Single<List<ChapterListBean>> fetchChapters(String bookId, String token) {
        return getChapterList(bookId, token);
    }

    /**
     * The auto-subscribe state comes back as an untyped Object; reading its value is left to the
     * caller.
     */
    public Single<Object> checkAutoSubscribe(String bookId) {
        return createService(ReadService.class)
                .isAutoSubscribe(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as checkAutoSubscribe.
     */
    public Single<Object> getAutoSubscribeState(String bookId) {
        return checkAutoSubscribe(bookId);
    }

    public Single<List<BookRecommendTextBean>> getRecommendTextList(String bookId) {
        return createService(ReadService.class)
                .getRecommendTexts(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Object> subscribeBook2(String bookId) {
        return createService(ReadService.class)
                .subscribeBook(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as subscribeBook2.
     */
    public Single<Object> subscribeBook(String bookId) {
        return subscribeBook2(bookId);
    }


    /**
     * Turns the chapter-content response into a ChapterBean whose flags mark the chapter's state.
     * Each accepted code builds the bean from the whole body, and codes 2 and 3 also attach raw
     * JSON text of extra fields. The chain is not composed with RxUtils.applySchedulers.
     */
    public Single<ChapterBean> getChapterContent(final String bookId, final Long chapterId) {

        return createService(ReadService.class)
                .getChapterContent(bookId, chapterId)
                .map(jsonObject -> {

                    // The header result chooses among several outcomes, not just success or
                    // failure. Codes 1, 2, 3 and 4 to 6 each produce a bean, and any other value,
                    // 0 included, throws with the header message or the fallback text.
                    int result = jsonObject.getAsJsonObject("header").get("result").getAsInt();
                    JsonElement body = jsonObject.get("body");

                    if (result == 1) {
                        //1表示可直接阅读
                        return JsonUtils.fromJson(body.toString(), ChapterBean.class);
                    } else if (result == 2) {
                        //2表示未直接拆封
                        //获取body中的link、unseal_info
                        JsonElement linkElement = body.getAsJsonObject().get("link");
                        JsonElement unsealElement = body.getAsJsonObject().get("unseal_info");

                        String linkString = null;
                        String unsealeBeanString = null;

                        // link and unseal_info are kept as JSON text through toString, so an
                        // object stays serialised and a string value keeps its quotes. A missing
                        // key or JSON null leaves the string null.
                        if (linkElement != null && !linkElement.isJsonNull()) {
                            linkString = linkElement.toString();
                        }

                        if (unsealElement != null && !unsealElement.isJsonNull()) {
                            unsealeBeanString = unsealElement.toString();
                        }

                        // The bean is parsed from the full body before the extra strings are
                        // attached. A string is set only when StringUtils.isEmpty reports it
                        // non-empty; otherwise its setter is never called.
                        ChapterBean chapterBean = JsonUtils.fromJson(body.toString(), ChapterBean.class);
                        // is_vip is forced to 0 for this state whatever the body said, and this
                        // works only because parsing has already happened.
                        chapterBean.setIs_vip(0);
                        if (!StringUtils.isEmpty(linkString)) {
                            chapterBean.setDirectTrainString(linkString);
                        }
                        if (!StringUtils.isEmpty(unsealeBeanString)) {
                            chapterBean.setUnsealBeanString(unsealeBeanString);
                        }
                        return chapterBean;
                    } else if (result == 3) {
                        //获取body中的unseals_info
                        JsonElement unsealsElement = body.getAsJsonObject().get("unseals_info");
                        String unsealsInfoString = null;
                        if (unsealsElement != null && !unsealsElement.isJsonNull()) {
                            unsealsInfoString = unsealsElement.toString();
                        }
                        // Code 3 follows the same pattern, but with unseals_info in place of link
                        // and unseal_info. is_vip is again overridden to 0 after parsing.
                        ChapterBean chapterBean = JsonUtils.fromJson(body.toString(), ChapterBean.class);
                        chapterBean.setIs_vip(0);
                        if (!StringUtils.isEmpty(unsealsInfoString)) {
                            chapterBean.setUnsealsInfoString(unsealsInfoString);
                        }
                        return chapterBean;
                    } else if (result == 4 || result == 5 || result == 6) {
                        //已经订阅
                        ChapterBean chapterBean = JsonUtils.fromJson(body.toString(), ChapterBean.class);
                        // The exact code is kept as the subscribe type: result 5 gives
                        // subscribeType 5 with isSubscribe true. is_vip keeps its parsed value in
                        // this branch.
                        chapterBean.setSubscribeType(result);
                        chapterBean.setIsSubscribe(true);
                        return chapterBean;
                    } else {
                        String msg = jsonObject.getAsJsonObject("header").get("message").getAsString();
                        throw new RuntimeException(StringUtils.isEmpty(msg) ? "数据异常" : msg);
                    }
                });
    }

    public Single<Object> checkShowReadBox(String bookId) {
        return createService(ReadService.class)
                .isShowReadBox(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<BookLiveBean> getBookLive(String bookId) {
        return createService(ReadService.class)
                .getRecommendLive(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 订阅单章
     *
     * @param bookId
     * @param chapterId
     * @return
     */
    public Single<Object> subscribeChapter2(String bookId, Long chapterId) {
        // subscribeChapter and buyChapter both forward here, so a change to this request affects
        // all three methods.
        return createService(ReadService.class)
                .subscribeChapter(bookId, chapterId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as subscribeChapter2.
     */
    public Single<Object> subscribeChapter(String bookId, Long chapterId) {
        return subscribeChapter2(bookId, chapterId);
    }

    /**
     * 购买章节: same request as subscribeChapter2; the token is not sent.
     */
    public Single<Object> buyChapter(String bookId, Long chapterId, String token) {
        return subscribeChapter2(bookId, chapterId);
    }

    /**
     * 获取段评评论id列表
     *
     * @param bookId
     * @param chapterId
     * @return
     */
    public Single<List<Long>> getParagraphCommentIds(String bookId, Long chapterId) {
        // Uses ReadService rather than ReadParagraphCommentService and takes no paragraph
        // position. It emits the unwrapped body as a list of Long values.
        return createService(ReadService.class)
                .getParagraphComments(bookId, chapterId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls the service method unsealGroupChapter and emits the header result code itself, not the
     * body. checkSeal forwards here unchanged.
     */
    public Single<Integer> sealChapter(String bookId, Long chapterId, String extra) {
        return createService(ReadService.class)
                .unsealGroupChapter(bookId, chapterId, extra)
                .map(new Function<JsonObject, Integer>() {
                    @Override
                    public Integer apply(JsonObject jsonObject) {
                        // 0、1、3 直接返回结果码，其余抛出异常
                        int result = jsonObject.getAsJsonObject("header").get("result").getAsInt();
                        // For example, result 3 emits 3 to the subscriber, while result 2 is not
                        // accepted and becomes an error that carries the header message.
                        if (result == 0) {
                            return result;
                        } else if (result == 1) {
                            return result;
                        } else if (result == 3) {
                            return result;
                        } else {
                            String msg = jsonObject.getAsJsonObject("header").get("message").getAsString();
                            throw new RuntimeException(StringUtils.isEmpty(msg) ? "数据异常" : msg);
                        }
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as sealChapter; extra is the chapter key.
     */
    public Single<Integer> checkSeal(String bookId, Long chapterId, String extra) {
        return sealChapter(bookId, chapterId, extra);
    }

    /**
     * 获取读后推荐列表
     *
     * @param bookId
     * @param type
     * @return
     */
    public Single<ReadRecommendBean> getReadRecommendBooks(String bookId, String type) {
        return createService(ReadService.class)
                .getReadRecomendBooks(bookId, type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * 获取书籍可下载章节
     *
     * @param bookId
     * @return
     */
    public Single<List<ChapterListBean>> getAvailableDownloadChapters(String bookId) {
        return createService(ReadService.class)
                .getAvailableDownloadChapters(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * 获取阅读进度
     */
    public Single<ReadProgressBean> getReadProgress(String bookId, String userId) {
        return createService(ReadService.class)
                .getReadProgress(bookId, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取章节评论总数
     */
    public Single<Long> getCommentCount(String bookId, Long chapterId) {
        return createService(ReadService.class)
                .getChapterCommentCount(bookId, chapterId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * 保存阅读进度
     *
     * @param bookId
     * @param chapterId
     * @param pagePosition
     * @return
     */
    public Single<Object> saveProgress(String bookId, Long chapterId, String pagePosition) {
        // A fixed "android" string is always sent as the last argument, after the caller's page
        // position.
        return createService(ReadService.class)
                .saveReadProgress(bookId, chapterId, pagePosition, "android")
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * saveProgress without a page position.
     */
    public Single<Object> saveProgress(String bookId, Long chapterId) {
        // Delegates with "" as the page position. reportProgress and reportReadTime also reach the
        // three-argument version, so all four methods send the same save request.
        return saveProgress(bookId, chapterId, "");
    }

    /**
     * Same request as saveProgress.
     */
    public Single<Object> reportProgress(String bookId, Long chapterId, String pagePosition) {
        return saveProgress(bookId, chapterId, pagePosition);
    }

    /**
     * Same request as saveProgress.
     */
    public Single<Object> reportReadTime(String bookId, Long chapterId, String pagePosition) {
        return saveProgress(bookId, chapterId, pagePosition);
    }

    /**
     * 获取TTS
     *
     * @return
     */
    public Single<ResponseBody> downloadBook() {
        // No envelope check is applied: the raw ResponseBody reaches the subscriber, which under
        // OkHttp's rules must read and close it.
        return createService(ReadService.class)
                .downloadTtsFile()
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 设置为自动订阅
     *
     * @param isAutoSubscribe
     * @return
     */
    public Single<Object> setAutoSubscribe(String bookId, int isAutoSubscribe) {
        // isAutoSubscribe is passed through as given, with no range check here.
        return createService(ReadService.class)
                .setAutoSubscribe(bookId, isAutoSubscribe)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 章节纠错
     *
     * @return
     */
    public Single<Object> uploadReadInfo(String bookId, Long chapterId, int error_type, String error_text, String correct_text) {
        // error_type, error_text and correct_text are sent as given, with no validation here, and
        // only success or the header error matters to the caller.
        return createService(ReadService.class)
                .correctChapter(bookId, chapterId, error_type, error_text, correct_text)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取章节价格
     */
    public Single<Object> getChapterPrice(String bookId, Long chapterId) {
        // The price arrives as an untyped Object, so callers must cast or parse it themselves.
        return createService(ReadService.class)
                .getChapterPrice(bookId, chapterId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 当前用户在这本书上的信息，来自书籍详情接口
     */
    public Single<BookUserBean> getBookUserInfo(String bookId, String token) {
        // This is the only method here that uses BookDetailService. It passes token before bookId,
        // the reverse of this method's parameter order.
        return createService(BookDetailService.class)
                .getBookUserInfo(token, bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


}
