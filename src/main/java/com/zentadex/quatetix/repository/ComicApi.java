/*
 * Fetches one page of comic home data as a Single of ComicDataBean. The type picks the section and
 * page picks the page, and both are sent unchanged.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.ComicDataBean;
import com.zentadex.quatetix.network.api.ComicService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

/**
 * 漫画
 */
public class ComicApi extends BaseRepository {

    /**
     * 漫画首页，type 如 "comic_home"
     */
    public Single<ComicDataBean> getHome(String type, int page) {
        return getService(ComicService.class)
                .getHome(type, page)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
