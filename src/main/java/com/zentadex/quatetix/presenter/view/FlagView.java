/*
 * View contract with a single boolean flag setter, taken as a primitive so it is never null.
 */
package com.zentadex.quatetix.presenter.view;

import com.quatetix.mvp.MvpView;

public interface FlagView extends MvpView {
    void setFlag(boolean isCollect);
}
