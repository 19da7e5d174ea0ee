/*
 * Fetches paged story book lists and reading recommendations from StoryService, and each reply
 * passes through HttpResultFunction and RxUtils.applySchedulers. fetchStoryDialog is only another
 * name for getBookList.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.StoryDataBean;
import com.zentadex.quatetix.network.api.StoryService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

public class StoryRepository extends BaseRepository {

    /**
     * pageIndex is a String, so non-numeric page keys go out unchanged alongside the int page
     * size.
     */
    public Single<StoryDataBean> getBookList(String pageIndex, int pageSize) {
        return getService(StoryService.class)
                .getBookList(pageIndex, pageSize)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as getBookList (the story dialog asks with "dialog_home" as page).
     */
    public Single<StoryDataBean> fetchStoryDialog(String pageIndex, int pageSize) {
        return getBookList(pageIndex, pageSize);
    }

    public Single<List<BookBean>> getRecommendBooks(String bookId) {
        return getService(StoryService.class)
                .getReadRecomendBooks(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
