package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookGuardInfoBean;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.network.api.BookDetailService;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remote book detail calls. All calls except recommendBook and addBookshelf unwrap the server result with
 * HttpResultFunction before scheduling.
 */
public class BookDetailRepository extends BaseRepository {

    public Single<BookUserBean> getBookUser(String bookId, String userId) {
        return getService(BookDetailService.class)
                .getBookUserInfo(userId, bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * getBookUser for the saved user.
     */
    public Single<BookUserBean> fetchBookUser(String bookId) {
        return getBookUser(bookId, ConfigManager.getInstance().getUserId());
    }

    /**
     * getBookUser for the book named by the "book" key, for the saved user.
     */
    public Single<BookUserBean> getBookUser(Map<String, String> params) {
        return fetchBookUser(params.get("book"));
    }

    public Single<List<BookBean>> fetchRecommendBooks(String id) {
        return getService(BookDetailService.class)
                .getSameBooks(id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The caller supplies the whole query map (String or Object values). Nothing is added or
     * checked here.
     */
    public Single<BookDetailBean> fetchBookDetail(Map<String, ?> params) {
        return getService(BookDetailService.class)
                .getBookDetailInfo(new HashMap<String, Object>(params))
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as fetchBookDetail.
     */
    public Single<BookDetailBean> getBookDetail(Map<String, ?> params) {
        return fetchBookDetail(params);
    }

    /**
     * fetchBookDetail with only the book id and the token as query.
     */
    public Single<BookDetailBean> getBookDetail(String bookId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("book", bookId);
        // A query map may not hold null, so a missing token is left out.
        if (token != null) {
            params.put("token", token);
        }
        return fetchBookDetail(params);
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

    /**
     * Same request as signBook (the bookshelf signs a book through this name).
     */
    public Single<BookSignBean> fetchBookDetail(String bookid, String signId, String signType) {
        return signBook(bookid, signId, signType);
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
     * Same request as recommendBook.
     */
    public Single<HttpResult<Object>> unlockBook(String bookid, String giftId) {
        return recommendBook(bookid, giftId);
    }

    /**
     * Like recommendBook, the caller receives the whole HttpResult.
     */
    public Single<HttpResult<Object>> addBookshelf(String bookId, String token) {
        return getService(BookDetailService.class)
                .addBookshelf(bookId, token)
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 书籍签到状态
     */
    public Single<BookSignBean> fetchBookStatus(String bookId, String token) {
        return getService(BookDetailService.class)
                .getBookStatus(bookId, token)
                .map(new HttpResultFunction<>())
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

    public Single<Object> receiveMemberReward() {
        return getService(BookDetailService.class)
                .receiveFreeMember()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as receiveMemberReward.
     */
    public Single<Object> receiveReward() {
        return receiveMemberReward();
    }

    /**
     * 上报阅读行为，type 如 "read-quit"
     */
    public Single<Object> reportQuit(String bookId, String token, String type) {
        return getService(BookDetailService.class)
                .reportQuit(bookId, token, type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as reportQuit.
     */
    public Single<Object> reportReadAction(String bookId, String token, String type) {
        return reportQuit(bookId, token, type);
    }

    /**
     * Same request as reportQuit.
     */
    public Single<Object> reportReadQuit(String bookId, String token, String type) {
        return reportQuit(bookId, token, type);
    }

    /**
     * 上传封面
     */
    public Single<Object> uploadCover(String filename, String token, String type) {
        return getService(BookDetailService.class)
                .uploadCover(filename, token, type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
