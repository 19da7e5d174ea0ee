package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookGuardInfoBean;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.network.api.BookDetailService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Remote book detail calls. All calls except recommendBook unwrap the server result with
 * HttpResultFunction before scheduling.
 */
public class BookDetailRepository extends BaseRepository {

    public Single<BookUserBean> getBookUserInfo(String userId, String bookId) {
        return getService(BookDetailService.class)
                .getBookUserInfo(userId, bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<List<BookBean>> getSameBooks(String id) {
        return getService(BookDetailService.class)
                .getSameBooks(id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The caller supplies the whole query map. Nothing is added or checked here.
     */
    public Single<BookDetailBean> getBookDetailInfo(Map<String, String> params) {
        return getService(BookDetailService.class)
                .getBookDetailInfo(params)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * All three sign values are sent as given. The server decides whether the sign succeeds.
     */
    public Single<BookSignBean> signBook(String bookid, String signId, String signType) {
        return getService(BookDetailService.class)
                .signBook(bookid, signId, signType)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<BookGuardInfoBean> getBookGuards(String id) {
        return getService(BookDetailService.class)
                .getBookGuards(id)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * This call has no HttpResultFunction. The caller receives the whole HttpResult, header
     * included, and must check the result code itself.
     */
    public Single<HttpResult<Object>> recommendBook(String bookid, String giftId) {
        return getService(BookDetailService.class)
                .recommendBook(bookid, giftId)
                .compose(RxUtils::applySchedulers);
    }

    /**
     * All three identifiers are forwarded unchanged. The payload is typed Object, so only success
     * or error carries meaning.
     */
    public Single<Object> collectBook(String type, String videoHighLightsId, String bookId) {
        return getService(BookDetailService.class)
                .collectBook(type, videoHighLightsId, bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Object> receiveFreeMember() {
        return getService(BookDetailService.class)
                .receiveFreeMember()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
