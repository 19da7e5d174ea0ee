/*
 * Wraps BookRankingAndClassService so that ranking lists, categories, class details and filters
 * arrive as RxJava Singles. Most methods convert the response through HttpResultFunction.
 * loadRankingIndex instead reads the raw JSON header itself and hands back the body unchanged.
 * Every chain ends with RxUtils.applySchedulers, and each call creates its own service instance,
 * so the methods share no state and may be called in any order.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.model.bean.BookFilterBean;
import com.zentadex.quatetix.network.api.BookRankingAndClassService;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class BookRankingRepository extends BaseRepository {
    /**
     * Emits the body as a JsonElement, leaving any binding to beans to the caller.
     */
    public Single<JsonElement> loadRankingIndex(String type) {
        return createService(BookRankingAndClassService.class)
                .getRankingIndexList(type)
                .map(jsonObject -> {
                    // Reads header.result as an int. A value of 0 returns the body, and any other
                    // value, for example 1, skips the body and raises with the header message.
                    int result = (jsonObject.getAsJsonObject("header").get("result")).getAsInt();
                    JsonElement body = jsonObject.get("body");

                    if (result == 0) {
                        return body;
                    } else {
                        String message = (jsonObject.getAsJsonObject("header").get("message")).getAsString();
                        // An empty header message is replaced by the fixed fallback text, so the
                        // error still carries a message. The thrown RuntimeException reaches the
                        // subscriber as an error.
                        throw new RuntimeException(StringUtils.isEmpty(message) ? "数据异常" : message);
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * fetchBooks and fetchBooksByType take the same three arguments and return the same type.
     * Only the service endpoint differs.
     */
    public Single<List<BookBean>> fetchBooks(String rankingName, String orderBy, String sign) {
        return createService(BookRankingAndClassService.class)
                .getRankingEmg(rankingName, orderBy, sign)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<List<BookBean>> fetchBooksByType(String rankingName, String orderBy, String sign) {
        return createService(BookRankingAndClassService.class)
                .getRankingDetail(rankingName, orderBy, sign)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Looks up classes by channel name, whereas getBookCategories looks them up by book type. Both
     * yield BookClassBean lists.
     */
    public Single<List<BookClassBean>> getBookClasses(String channelName) {
        return createService(BookRankingAndClassService.class)
                .getBookClasses(channelName)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<List<BookClassBean>> getBookCategories(String bookType) {
        return createService(BookRankingAndClassService.class)
                .getBookCategories(bookType)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The map is forwarded as-is to getBookClassDetail, so the caller must supply whatever keys
     * that request expects.
     */
    public Single<List<BookBean>> getBookClassDetail(Map<String, String> body) {
        return createService(BookRankingAndClassService.class)
                .getBookClassDetail(body)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Takes no arguments and emits the full filter list.
     */
    public Single<List<BookFilterBean>> getBookFilters() {
        return createService(BookRankingAndClassService.class)
                .getBookFilters()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
