/*
 * Extends MvpLceView with a list of GuardProductBean as its content type. It adds empty,
 * guard-list and payment callbacks.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.GuardProductBean;
import com.google.gson.JsonObject;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public interface GuardProductView extends MvpLceView<List<GuardProductBean>> {
    void showGuardEmpty();

    /**
     * Payment data arrives as a Gson JsonObject, whose fields are not typed at this boundary.
     */
    void startPay(JsonObject data);

    void showGuardList(List<GuardProductBean> guardList);
}
