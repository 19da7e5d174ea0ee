/*
 * Wraps BookTaskCenterService for a book's task center and its make-up sign-ins. Each method
 * returns a Single built from getService, HttpResultFunction and RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookRetroactiveSignInfoBean;
import com.zentadex.quatetix.model.bean.BookTaskCenterBean;
import com.zentadex.quatetix.network.api.BookTaskCenterService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

/**
 * 书籍任务中心与补签
 */
public class BookTaskService extends BaseRepository {

    public Single<BookTaskCenterBean> fetchTaskCenter(String bookId) {
        return getService(BookTaskCenterService.class)
                .getTaskCenter(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The make-up calls are keyed by signId, while the task center is keyed by bookId.
     */
    public Single<BookRetroactiveSignInfoBean> fetchRetroactiveInfo(String signId) {
        return getService(BookTaskCenterService.class)
                .getRetroactiveInfo(signId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 补签一天
     */
    public Single<Object> submitRetroactiveSign(String signId) {
        // Both sign calls return a plain Object, so updated state comes only from fetching the
        // task center or the sign info again.
        return getService(BookTaskCenterService.class)
                .retroactiveSign(signId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 全部补签
     */
    public Single<Object> signAllRetroactively(String signId) {
        return getService(BookTaskCenterService.class)
                .retroactiveSignAll(signId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
