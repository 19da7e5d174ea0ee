package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.JoyDailyProductBean;
import com.zentadex.quatetix.model.bean.JoyProductBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * LCE content type is String. Product lists arrive through showJoyProducts and
 * showDailyProducts instead.
 */
public interface JoyProductView extends MvpLceView<String> {
    void showJoyProducts(List<JoyProductBean> joyProducts);

    void showDailyProducts(List<JoyDailyProductBean> joyDailyProducts);

    void showBeanCount(String count);

    void showJoyEmpty();

    void showJoyLoading();
}
