/*
 * Loads a fan circle's settings into a FanCoilInfoBean and submits a question form through
 * FanCoilQuestionRepository. The screen reads the bean back through getFanCoilInfoBean. The bean
 * is shared state: loadFanCoilInfo replaces it only when the settings convert. The view is shown
 * the current bean either way. A caller that reads the price before the load finishes sees the
 * empty default.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.FanCoilInfoBean;
import com.zentadex.quatetix.presenter.view.FanCoilCreateQuestionView;
import com.zentadex.quatetix.repository.FanCoilQuestionRepository;
import com.zentadex.quatetix.repository.FanCoilRepository;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 向作者提问: loads the circle's question price and sends the question, which is paid from the
 * coin balance on the server.
 */
public class FanCoilCreateQuestionPresenter extends BasePresenter<FanCoilCreateQuestionView> {

    private FanCoilRepository fanCoilRepository = new FanCoilRepository();
    private FanCoilQuestionRepository questionRepository = new FanCoilQuestionRepository();
    /**
     * An empty bean (price 0) until the circle's settings have loaded.
     */
    private FanCoilInfoBean fanCoilInfoBean = new FanCoilInfoBean();

    public FanCoilCreateQuestionPresenter(Context context) {
        super(context);
    }

    public FanCoilInfoBean getFanCoilInfoBean() {
        return fanCoilInfoBean;
    }

    /**
     * The circle's settings (question price, fans, amount) are read into a FanCoilInfoBean. A
     * failure shows a toast and keeps the price at 0.
     */
    public void loadFanCoilInfo(String fanCoilId) {
        addSubscription(fanCoilRepository.fetchSettings(fanCoilId)
                .subscribe(settings -> {
                    // A null settings map gives null here. In that case the earlier bean is kept
                    // and shown again.
                    FanCoilInfoBean info = toInfoBean(settings);
                    if (info != null) {
                        fanCoilInfoBean = info;
                    }
                    runOnView(view -> view.showFanCoilInfo(fanCoilInfoBean));
                }, throwable -> ToastUtils.show(throwable.getMessage())));
    }

    private static FanCoilInfoBean toInfoBean(Map<String, Integer> settings) {
        if (settings == null) {
            return null;
        }
        // The map is written to JSON with Gson and read back through JsonUtils.fromJson as a
        // FanCoilInfoBean, so the bean's fields are filled from the keys of the settings map.
        return JsonUtils.fromJson(new Gson().toJson(settings), FanCoilInfoBean.class);
    }

    /**
     * The form (circle id, question, price) is sent as it is. A failure, a low balance included,
     * only shows the server's message.
     */
    public void createQuestion(Map<String, String> parameters) {
        // Success carries no data to the view, and onQuestionCreated is its only signal.
        addSubscription(questionRepository.submitQuestion(parameters)
                .subscribe(result -> runOnView(view -> view.onQuestionCreated()),
                        throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
