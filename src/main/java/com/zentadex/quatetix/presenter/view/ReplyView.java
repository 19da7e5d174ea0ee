package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.CommunityDetailBean;

import com.quatetix.mvp.lce.MvpLceView;

/**
 * LCE content is ReplyBodyBean, while showReply takes the separate nested ReplyBean type.
 */
public interface ReplyView extends MvpLceView<CommunityDetailBean.ReplyBodyBean> {
    void showReply(CommunityDetailBean.ReplyBean replyBean);

    void loadMoreReplies();
}
