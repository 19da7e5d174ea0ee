/*
 * Extends MvpLceView with a list of RewardProductBean as its content type. It adds rank-user,
 * JSON, message and untyped-data callbacks.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookRankUserBean;
import com.zentadex.quatetix.model.bean.RewardProductBean;
import com.google.gson.JsonObject;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public interface RewardRankView extends MvpLceView<List<RewardProductBean>> {
    void showRankUser(BookRankUserBean bookRankUser);

    void showRankJson(JsonObject data);

    void showRankMessage(String msg);

    /**
     * The data is a plain Object, so its runtime type must be checked before use.
     */
    void showRankData(Object data);
}
