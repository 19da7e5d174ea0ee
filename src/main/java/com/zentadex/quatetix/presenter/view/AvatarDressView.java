/*
 * Extends MvpLceView with AvatarDressBean as its content type. It adds two dress callbacks, and
 * each takes the nested DressesBean rather than the whole bean.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.AvatarDressBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface AvatarDressView extends MvpLceView<AvatarDressBean> {
    void onSetDressSuccess(AvatarDressBean.DressesBean dress);

    void onDressChanged(AvatarDressBean.DressesBean myDress);
}
