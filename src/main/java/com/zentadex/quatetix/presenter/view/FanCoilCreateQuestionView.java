/*
 * Plain view contract with two callbacks: first the circle's info to display, then a signal once a
 * question has been created.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.FanCoilInfoBean;

import com.quatetix.mvp.MvpView;

/**
 * Asking the author of a fan circle: the circle's question price, then the result of sending.
 */
public interface FanCoilCreateQuestionView extends MvpView {
    void showFanCoilInfo(FanCoilInfoBean fanCoilInfoBean);

    void onQuestionCreated();
}
