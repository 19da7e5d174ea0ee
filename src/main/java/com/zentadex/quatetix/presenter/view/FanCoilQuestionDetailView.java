/*
 * Extends MvpLceView with FanCoilQuestionDetailBean as its content type. It adds its own message,
 * empty, retry and loading callbacks, plus detail and comment-change callbacks.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionDetailBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface FanCoilQuestionDetailView extends MvpLceView<FanCoilQuestionDetailBean> {
    /**
     * The message arrives as a plain String.
     */
    void showFanCoilMessage(String msg);

    void showFanCoilEmpty();

    void showFanCoilRetry();

    void showFanCoilLoading();

    /**
     * This takes FanCoilDetailBean, not the question bean that the LCE content is typed on.
     */
    void showFanCoilDetail(FanCoilDetailBean fanCoilDetailBean);

    void showQuestionDetail(FanCoilQuestionDetailBean questionDetailBean);

    void notifyCommentsChanged();
}
