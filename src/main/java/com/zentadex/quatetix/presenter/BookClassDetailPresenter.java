/*
 * Drives a category detail screen with two independent requests. The filtered book list goes
 * through the LCE content and error states. The filter groups are only handed to showFilters and
 * never change the loading state. Both requests are registered with the base presenter, so
 * detaching the view cancels them.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.BookClassDetailView;
import com.zentadex.quatetix.repository.BookRankingRepository;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.Map;

/**
 * 分类详情: the books of a category under the chosen filters, and the filter groups.
 */
public class BookClassDetailPresenter extends BaseListPresenter<BookClassDetailView> {

    private BookRankingRepository classApi = new BookRankingRepository();

    public BookClassDetailPresenter(Context context) {
        super(context);
    }

    /**
     * The map (category code, filter codes by type, page) is sent as it is.
     */
    public void loadBooks(Map<String, String> params) {
        addSubscription(classApi.getBookClassDetail(params)
                .subscribe(books -> runOnView(view -> {
                    view.setData(books);
                    view.showContent();
                }), throwable -> runOnView(view -> view.showError(throwable, false))));
    }

    /**
     * A failure only shows a toast; the list stays usable without filters.
     */
    public void loadFilters() {
        // The error consumer does not go through runOnView, so the toast appears even when no view
        // is attached.
        addSubscription(classApi.getBookFilters()
                .subscribe(filters -> runOnView(view -> view.showFilters(filters)),
                        throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
