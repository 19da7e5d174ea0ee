/*
 * View contract with one argument-free callback, made when a refresh has finished.
 */
package com.zentadex.quatetix.presenter.view;

import com.quatetix.mvp.MvpView;

public interface RefreshView extends MvpView {
    void onRefreshDone();
}
