/*
 * View contract for the community home, using the loading, content and error callbacks with
 * CommunityBean as the content type.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.CommunityBean;

import com.quatetix.mvp.lce.MvpLceView;

/**
 * LCE content is the first page of the community feed. Each later page comes through
 * showMoreCommunity.
 */
public interface CommunityIndexView extends MvpLceView<CommunityBean> {
    void showMoreCommunity(CommunityBean bean);
}
