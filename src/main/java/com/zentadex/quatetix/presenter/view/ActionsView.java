/*
 * View contract extending MvpView with three argument-free callbacks for the refreshing, end and
 * retry states.
 */
package com.zentadex.quatetix.presenter.view;

import com.quatetix.mvp.MvpView;

public interface ActionsView extends MvpView {
    void showRefreshing();

    void showEnd();

    void showRetryAction();
}
