package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookEmgUserBean;
import com.zentadex.quatetix.model.bean.BookRankUserBean;
import com.zentadex.quatetix.model.bean.RewardProductBean;
import com.google.gson.JsonObject;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * Content is a list of reward products. showRewardUser takes BookEmgUserBean, and showRankUser
 * takes BookRankUserBean.
 */
public interface RewardView extends MvpLceView<List<RewardProductBean>> {
    void showRewardUser(BookEmgUserBean bookRankUser);

    void showRewardJson(JsonObject data);

    void showRewardMessage(String msg);

    void showRewardState(boolean state);

    void showRewardError(String msg);

    /**
     * Object payload: implementers must check its type before use.
     */
    void showRewardData(Object data);

    void showRankUser(BookRankUserBean bookRankUser);
}
