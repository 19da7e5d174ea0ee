/*
 * View contract for a book decoration screen. It receives the decoration detail bean and a guard
 * bean describing the book.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookDecorateDetailBean;
import com.zentadex.quatetix.model.bean.BookMaxGuardBean;

import com.quatetix.mvp.MvpView;

public interface BookDecorateView extends MvpView {
    void showDecorateDetail(BookDecorateDetailBean decorateDetailBean);

    /**
     * Despite its name, this takes a BookMaxGuardBean, not a book detail bean.
     */
    void showBookInfo(BookMaxGuardBean bookMaxGuard);
}
