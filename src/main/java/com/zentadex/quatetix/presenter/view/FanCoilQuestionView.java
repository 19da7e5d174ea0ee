/*
 * View contract for a question screen that extends MvpView. It receives a question bean, an error
 * Throwable and a raw map.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;

import com.quatetix.mvp.MvpView;

import java.util.Map;

public interface FanCoilQuestionView extends MvpView {
    void showQuestion(FanCoilQuestionBean question);

    void showError(Throwable e);

    /**
     * Map is a raw type here, so its keys and values reach the view unchecked as Object.
     */
    void showMap(Map data);
}
