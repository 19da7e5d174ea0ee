/*
 * Extends MvpLceView with FanCoilDetailBean as its content type, and adds a user-info callback.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilUserInfoBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface FanCoilDetailView extends MvpLceView<FanCoilDetailBean> {
    /**
     * This takes the same FanCoilDetailBean type as the LCE content.
     */
    void showFanCoilDetail(FanCoilDetailBean fanCoilDetailBean);

    void showUserInfo(FanCoilUserInfoBean data);
}
