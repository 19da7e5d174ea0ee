/*
 * Runs a preview search and a full search, both returning BookBean lists for a keyword, and
 * fetches keyword recommendations. Each call creates a SearchService, unwraps the HttpResult
 * envelope with HttpResultFunction and composes RxUtils.applySchedulers, so a non-zero header
 * result arrives as a RuntimeException.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.SearchWordBean;
import com.zentadex.quatetix.network.api.SearchService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

/**
 * 搜索页面
 */
public class SearchRepository extends BaseRepository {

    /**
     * 获取预览搜索结果
     *
     * @param key
     * @return
     */
    public Single<List<BookBean>> getSearchResult(String key) {
        return createService(SearchService.class)
                .getPreSearchResult(key)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Has the same shape as getSearchResult, but calls the service's getSearchResult instead of
     * getPreSearchResult.
     */
    public Single<List<BookBean>> getSearchResult2(String key) {
        return createService(SearchService.class)
                .getSearchResult(key)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * 获取推荐关键字
     *
     * @param key
     * @return
     */
    public Single<List<SearchWordBean>> fetchCategoryList(String key) {
        // Returns the keyword suggestions from getRecommendKeywords as SearchWordBean items.
        return createService(SearchService.class)
                .getRecommendKeywords(key)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


}
