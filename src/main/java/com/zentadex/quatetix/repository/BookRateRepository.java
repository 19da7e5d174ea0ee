/*
 * Reads and submits book ratings through BookRateService: a detailed rating view, tag-level rating
 * info, and a new score with a comment. Each reply goes through HttpResultFunction and
 * RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookRateDetailInfoBean;
import com.zentadex.quatetix.model.bean.BookRateInfoBean;
import com.zentadex.quatetix.network.api.BookRateService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

public class BookRateRepository extends BaseRepository {

    public Single<BookRateDetailInfoBean> fetchRateDetail(String bookId) {
        return getService(BookRateService.class)
                .getBookRateDetailInfo(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Tag-level rating info for the book. fetchRateDetail returns the detailed view.
     */
    public Single<BookRateInfoBean> fetchRateInfo(String bookId) {
        return getService(BookRateService.class)
                .getBookRateTagInfo(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The score is sent as given, with no range checked here, and the comment is passed on
     * unchanged.
     */
    public Single<Object> submitRate(String bookId, int score, String comment) {
        return getService(BookRateService.class)
                .rateBook(bookId, score, comment)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
