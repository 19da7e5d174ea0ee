/*
 * Extends MvpLceView with a list of MyMessageDetailBean as its content type, and adds a refresh
 * callback.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.MyMessageDetailBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public interface MessageDetailView extends MvpLceView<List<MyMessageDetailBean>> {
    void refreshMessages();
}
