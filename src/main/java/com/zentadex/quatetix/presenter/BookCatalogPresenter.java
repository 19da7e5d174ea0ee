/*
 * Loads book catalog, summary and detail data for views that take a single JsonElement. Every
 * method follows one pattern: call a RecordHistoryRepository fetch, pass the result to setData,
 * and send any error to showError with false. None of them calls showContent.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.RecordHistoryRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.google.gson.JsonElement;
import com.quatetix.mvp.lce.MvpLceView;

public class BookCatalogPresenter extends BasePresenter<MvpLceView<JsonElement>> {

    /**
     * One repository instance serves every load.
     */
    private RecordHistoryRepository recordHistoryRepository = new RecordHistoryRepository();

    public BookCatalogPresenter(Context context) {
        super(context);
    }

    /**
     * 加载书籍目录
     *
     * @param id   书id
     * @param page 分页id
     */
    public void loadChargeRecords(String id, int page) {
        // Despite the method name, this fetches the paged book catalog and sends the current user
        // id along with the book id and page.
        addSubscription(recordHistoryRepository.fetchBookCatalog(id, page,
                UserManager.getInstance().getUserId())
                .subscribe(jsonElement -> performOnView(item -> item.setData(jsonElement)),
                        throwable -> performOnView(item -> item.showError(throwable, false))));
    }

    /**
     * Same catalog load, but filtered by type instead of page, again with the user id.
     */
    public void loadBookCatalogByType(String id, int type) {
        addSubscription(recordHistoryRepository.fetchBookCatalogByType(id, type,
                UserManager.getInstance().getUserId())
                .subscribe(jsonElement -> performOnView(item -> item.setData(jsonElement)),
                        throwable -> performOnView(item -> item.showError(throwable, false))));
    }

    /**
     * Fetches book info for the current user.
     */
    public void loadSealRecords(int book) {
        addSubscription(recordHistoryRepository.fetchBookInfo(book,
                UserManager.getInstance().getUserId())
                .subscribe(jsonElement -> performOnView(item -> item.setData(jsonElement)),
                        throwable -> performOnView(item -> item.showError(throwable, false))));
    }

    /**
     * The summary request carries only the book number, with no user id.
     */
    public void loadBookSummary(int book) {
        addSubscription(recordHistoryRepository.fetchBookSummary(book)
                .subscribe(jsonElement -> performOnView(item -> item.setData(jsonElement)),
                        throwable -> performOnView(item -> item.showError(throwable, false))));
    }

    /**
     * Fetches the paged catalog list without a user id.
     */
    public void loadCrowdfundingRecords(String id, int page) {
        addSubscription(recordHistoryRepository.fetchBookCatalogList(id, page)
                .subscribe(jsonElement -> performOnView(item -> item.setData(jsonElement)),
                        throwable -> performOnView(item -> item.showError(throwable, false))));
    }

    /**
     * Fetches book detail for the current user.
     */
    public void loadGuardRecords(int book) {
        addSubscription(recordHistoryRepository.fetchBookDetail(book,
                UserManager.getInstance().getUserId())
                .subscribe(jsonElement -> performOnView(item -> item.setData(jsonElement)),
                        throwable -> performOnView(item -> item.showError(throwable, false))));
    }
}
