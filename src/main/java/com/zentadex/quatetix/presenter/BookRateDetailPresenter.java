/*
 * Fetches one comment's detail by its id from BookRateRepository and hands it to the view's
 * setData.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookRateDetailInfoBean;
import com.zentadex.quatetix.repository.BookRateRepository;
import com.quatetix.mvp.lce.MvpLceView;

/**
 * 书评详情页面逻辑
 */

public class BookRateDetailPresenter extends BasePresenter<MvpLceView<BookRateDetailInfoBean>> {

    private BookRateRepository rateRepository;

    public BookRateDetailPresenter(Context context) {
        super(context);
        rateRepository = new BookRateRepository();
    }

    public void loadDetail(String commentId) {
        // Failures are swallowed by the empty handler, and neither showContent nor showError is
        // called, so the view changes only through setData.
        addSubscription(
                rateRepository.fetchRateDetail(commentId)
                        .subscribe(data -> runOnView(view -> {
                                    view.setData(data);
                                })
                                , e -> {
                                })
        );
    }

}
