/*
 * View contract with a loading toggle and a boolean refreshing setter.
 */
package com.zentadex.quatetix.presenter.view;

import com.quatetix.mvp.MvpView;

public interface SwitchView extends MvpView {
    void toggleLoading();

    void setRefreshing(boolean state);
}
