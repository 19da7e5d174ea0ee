package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookCommentBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * LCE content is a list of ReviewsBean, while showReply takes the nested BookCommentReplyBean
 * instead.
 */
public interface BookReviewReplyView extends MvpLceView<List<BookCommentBean.ReviewsBean>> {

    void showReply(BookCommentBean.ReviewsBean.BookCommentReplyBean bookCommentReplyBean);

    void refreshReviews();

    /**
     * Declared apart from the LCE methods, so an empty reply state is signalled on its own.
     */
    void showReplyEmpty();

    void showReplyMessage(String message);

    void loadMoreReviews();
}
