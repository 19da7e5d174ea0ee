/*
 * View contract for a reward screen. It extends MvpLceView over reward products, and adds ticket,
 * payment, state, error and result callbacks. Payment data comes as a Gson JsonObject. Results
 * come as a plain Object, so implementers have to inspect their type.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookEmgUserBean;
import com.zentadex.quatetix.model.bean.BookRankUserBean;
import com.zentadex.quatetix.model.bean.RewardProductBean;
import com.google.gson.JsonObject;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * Content is a list of reward products. showEmgTicket takes BookEmgUserBean, and showRankData
 * takes BookRankUserBean.
 */
public interface RewardView extends MvpLceView<List<RewardProductBean>> {
    void showEmgTicket(BookEmgUserBean bookRankUser);

    void startPay(JsonObject data);

    /**
     * The ticket count arrives as a String named msg, not as a number.
     */
    void setTicketCount(String msg);

    /**
     * The state is a primitive boolean, so it cannot be null.
     */
    void showRewardState(boolean state);

    void showRewardError(String msg);

    /**
     * The result is typed as Object, with no shape enforced here.
     */
    void onRewardResult(Object data);

    void showRankData(BookRankUserBean bookRankUser);
}
