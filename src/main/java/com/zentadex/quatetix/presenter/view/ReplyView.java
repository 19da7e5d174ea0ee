package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.CommunityDetailBean;

import com.quatetix.mvp.lce.MvpLceView;

/**
 * LCE content is ReplyBodyBean, while onReplyAdded takes the separate nested ReplyBean type.
 */
public interface ReplyView extends MvpLceView<CommunityDetailBean.ReplyBodyBean> {
    void onReplyAdded(CommunityDetailBean.ReplyBean replyBean);

    void loadMoreReplies();

    void showReplyBody(CommunityDetailBean.ReplyBodyBean replyBody);

    void loadReplies(boolean pullToRefresh);
}
