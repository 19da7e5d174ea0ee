/*
 * View contract for retroactive signing. It shows the sign info bean, or an argument-free empty
 * state.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookRetroactiveSignInfoBean;

import com.quatetix.mvp.MvpView;

public interface RetroactiveSignView extends MvpView {
    void showRetroactiveSignInfo(BookRetroactiveSignInfoBean retroactiveSignInfo);

    void showRetroactiveSignEmpty();
}
