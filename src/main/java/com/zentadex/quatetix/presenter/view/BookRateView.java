/*
 * Extends MvpLceView with BookRateInfoBean as its content type, and adds a separate rate-loading
 * callback.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookRateInfoBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface BookRateView extends MvpLceView<BookRateInfoBean> {
    void showRateLoading();
}
