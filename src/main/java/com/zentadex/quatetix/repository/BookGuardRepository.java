/*
 * Fetches one page of a book's guard users by passing the id and page number to BookGuardService,
 * then running the reply through HttpResultFunction and RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookGuardUserBean;
import com.zentadex.quatetix.network.api.BookGuardService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

public class BookGuardRepository extends BaseRepository {

    public Single<List<BookGuardUserBean>> fetchGuardUsers(String id, int page) {
        return getService(BookGuardService.class)
                .getBookGuards(id, page)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
