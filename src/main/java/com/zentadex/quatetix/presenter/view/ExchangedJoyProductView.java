/*
 * Extends MvpLceView with a list of MyExchangedJoyProductBean as its content type, and adds one
 * refresh callback.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.MyExchangedJoyProductBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public interface ExchangedJoyProductView extends MvpLceView<List<MyExchangedJoyProductBean>> {
    void refreshExchanged();
}
