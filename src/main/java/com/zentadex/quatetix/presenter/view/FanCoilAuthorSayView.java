/*
 * Declares no methods of its own; it only sets the MvpLceView content type to
 * FanCoilAuthorSayBean.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.FanCoilAuthorSayBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface FanCoilAuthorSayView extends MvpLceView<FanCoilAuthorSayBean> {
}
