/*
 * Fetches a user's reading history as a list of BookHistroyBean and deletes one book from it by
 * id. Both calls go through ReadHistroyService and unwrap the HttpResult envelope with
 * HttpResultFunction, so a non-zero header result becomes an error. Both compose
 * RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookHistroyBean;
import com.zentadex.quatetix.network.api.ReadHistroyService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

/**
 * 读书记录
 */
public class ReadHistoryRepository extends BaseRepository {

    /**
     * 删除阅读记录
     */
    public Single<Object> deleteReadHistory(String bookId) {
        return createService(ReadHistroyService.class)
                .deleteBook(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取阅读记录
     */
    public Single<List<BookHistroyBean>> getReadHistory(String userId) {
        return createService(ReadHistroyService.class)
                .getReadHistroy(userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

}
