/*
 * View contract with argument-free success, failure and loading callbacks.
 */
package com.zentadex.quatetix.presenter.view;

import com.quatetix.mvp.MvpView;

public interface ResultView extends MvpView {
    void showSuccess();

    void showFailure();

    void showLoading();
}
