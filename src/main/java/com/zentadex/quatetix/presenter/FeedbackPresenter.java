/*
 * Submits a feedback form, given as a map of field names to values, through
 * FanCoilQuestionRepository and tells a RefreshView when it is done.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.RefreshView;
import com.zentadex.quatetix.repository.FanCoilQuestionRepository;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.Map;

/**
 * 意见反馈页面逻辑
 */

public class FeedbackPresenter extends BasePresenter<RefreshView> {

    private FanCoilQuestionRepository questionRepository;

    public FeedbackPresenter(Context context) {
        super(context);
        questionRepository = new FanCoilQuestionRepository();
    }

    public void submitFeedback(Map<String, String> questionMap) {
        addSubscription(
                questionRepository.submitQuestion(questionMap)
                        .subscribe(code -> runOnView(view -> {
                            view.onRefreshDone();
                        }), e -> {
                            ToastUtils.showToast(e.getMessage());
                        })

        );
    }
}
