/*
 * Wraps NoticeService for author notices: one work's notice, the list of all notices, and a single
 * notice by its own id.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.WorkNoticeBean;
import com.zentadex.quatetix.network.api.NoticeService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

/**
 * 作者公告
 */
public class NoticeApi extends BaseRepository {

    /**
     * 某本作品的公告
     */
    public Single<WorkNoticeBean> getNotice(String bookId) {
        // getNotice is keyed by book id, while fetchWorkNotice is keyed by the notice's id; both
        // yield a WorkNoticeBean.
        return getService(NoticeService.class)
                .getNotice(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * No filter is passed; the list is whatever the service call returns.
     */
    public Single<List<WorkNoticeBean>> fetchWorkNoticeList() {
        return getService(NoticeService.class)
                .getWorkNoticeList()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<WorkNoticeBean> fetchWorkNotice(String id) {
        return getService(NoticeService.class)
                .getWorkNotice(id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
