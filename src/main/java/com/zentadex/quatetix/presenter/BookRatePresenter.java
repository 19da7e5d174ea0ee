/*
 * Loads a book's rating info and submits a new rating through BookRateRepository for a
 * BookRateView. A failed load is ignored, while a failed submit shows its message as a toast.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.BookRateRepository;
import com.zentadex.quatetix.presenter.view.BookRateView;
import com.zentadex.quatetix.utils.ToastUtils;

/**
 * 书评页面逻辑
 */

public class BookRatePresenter extends BasePresenter<BookRateView> {

    private BookRateRepository rateRepository;

    public BookRatePresenter(Context context) {
        super(context);
        rateRepository = new BookRateRepository();
    }

    public void loadBookInfo(String bookId) {
        addSubscription(
                rateRepository.fetchRateInfo(bookId)
                        .subscribe(data -> runOnView(view -> {
                            view.setData(data);
                        }), e -> {
                        })
        );
    }

    public void submitRate(String bookId, int score, String text) {
        // The score is passed through as given; no range check happens here, so any int reaches
        // the repository.
        addSubscription(
                rateRepository.submitRate(bookId, score, text)
                        .subscribe(data -> runOnView(view -> {
                            // After a successful submit the view gets showRateLoading rather than
                            // new data; the returned data is not passed on.
                            view.showRateLoading();
                        }), e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }


}
