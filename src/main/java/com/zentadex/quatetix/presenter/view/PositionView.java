/*
 * View contract with one position callback, taking a primitive int so it is never null.
 */
package com.zentadex.quatetix.presenter.view;

import com.quatetix.mvp.MvpView;

public interface PositionView extends MvpView {
    void showPosition(int position);
}
