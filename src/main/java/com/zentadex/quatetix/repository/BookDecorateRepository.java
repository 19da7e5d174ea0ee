/*
 * Wraps BookDecorateService calls for book decorations: a book's decoration sections and the
 * detail of one decoration, the list of dressable books, a book's top-guard info, and buying a
 * decoration. Each reply goes through HttpResultFunction and then RxUtils.applySchedulers before
 * the caller gets the Single.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookDecorateDetailBean;
import com.zentadex.quatetix.model.bean.BookDecorateSectionBean;
import com.zentadex.quatetix.model.bean.BookMaxGuardBean;
import com.zentadex.quatetix.network.api.BookDecorateService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

public class BookDecorateRepository extends BaseRepository {

    public Single<List<BookDecorateSectionBean>> getDecorateSections(String bookId) {
        return getService(BookDecorateService.class)
                .getBookDecorates(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Page and size are strings and reach the service unchanged; nothing is checked or defaulted
     * here.
     */
    public Single<List<BookBean>> getDressBooks2(String page, String size) {
        return getService(BookDecorateService.class)
                .getDressBooks(page, size)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<BookMaxGuardBean> getDecorateInfo(String id) {
        return getService(BookDecorateService.class)
                .getMaxGuardBook(id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * dressBook takes the props number first, so the arguments are passed in the reverse of this
     * method's order; keep the swap if either signature changes.
     */
    public Single<Object> buyDecorate(String bookId, String propsNumber) {
        return getService(BookDecorateService.class)
                .dressBook(propsNumber, bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<BookDecorateDetailBean> getDecorateDetail(String propsNumber, String bookId) {
        return getService(BookDecorateService.class)
                .getBookDecorateDetail(propsNumber, bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
