/*
 * Requests book contribution rankings from BookContriService and returns each reply as an RxJava
 * Single composed with RxUtils.applySchedulers. The all-contributors list and the per-year ranking
 * pass through HttpResultFunction into typed beans. The one-argument contribution ranking, the
 * continuous-sign ranking and the activity ranking check the raw JSON header themselves and return
 * only the body element, leaving parsing to the caller.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookContriBean;
import com.zentadex.quatetix.model.bean.UserRankBean;
import com.zentadex.quatetix.network.api.BookContriService;
import com.zentadex.quatetix.utils.RxUtils;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.List;

public class BookContributionRepository extends BaseRepository {

    public Single<List<UserRankBean>> getAllContributors() {
        return getService(BookContriService.class)
                .getAllContris()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<JsonElement> getContributionRanking(String bookId) {
        return getService(BookContriService.class)
                .getContributionsRanking(bookId)
                .map(json -> {
                    // A reply like {"header":{"result":0},"body":{...}} yields the body element.
                    // Any other result code, e.g. 1, throws a RuntimeException carrying
                    // header.message, which RxJava delivers to the subscriber as an error instead
                    // of a value.
                    if (json.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(json.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        return json.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    public Single<JsonElement> getContinueSignRanking(String bookId) {
        return getService(BookContriService.class)
                .getContinueSignRanking(bookId)
                .map(json -> {
                    // Same header check as the one-argument getContributionRanking: only result 0
                    // lets the body through.
                    if (json.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(json.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        return json.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Unlike the one-argument overload, this asks for one year and returns a typed bean through
     * HttpResultFunction; the year string goes out unchanged.
     */
    public Single<BookContriBean> getContributionRanking(String bookId,String year) {
        return getService(BookContriService.class)
                .getContrisOfCurrentBook(bookId,year)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /** 获取活动荣誉榜 */
    public Single<JsonElement> getActivityRanking(String bookId) {
        return getService(BookContriService.class)
                .getActivityRanking(bookId)
                .map(json -> {
                    if (json.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(json.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        return json.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }
}
