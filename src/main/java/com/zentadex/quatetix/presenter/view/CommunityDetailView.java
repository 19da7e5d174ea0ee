/*
 * Extends MvpLceView with CommunityDetailBean as its content type. It adds local-reply and
 * load-more callbacks, and a showDetail callback of the same bean type.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.CommunityDetailBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface CommunityDetailView extends MvpLceView<CommunityDetailBean> {
    void addLocalReply();

    void loadMoreCommunity();

    void showDetail(CommunityDetailBean detail);
}
