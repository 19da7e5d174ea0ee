/*
 * View contract for a review's reply screen. Whole review lists arrive through showReviews or the
 * LCE content. A single review with its nested replies arrives through showReplies. Reply, release
 * and message outcomes come through their own callbacks.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookCommentBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * LCE content is a list of ReviewsBean, while onReplyAdded takes the nested BookCommentReplyBean
 * instead.
 */
public interface BookReviewReplyView extends MvpLceView<List<BookCommentBean.ReviewsBean>> {

    void onReplyAdded(BookCommentBean.ReviewsBean.BookCommentReplyBean bookCommentReplyBean);

    void refreshReviews();

    void showEmpty();

    /**
     * The message arrives as a plain String with no status code alongside it.
     */
    void showReplyMessage(String message);

    void reloadReplies();

    void showReviews(List<BookCommentBean.ReviewsBean> reviews);

    void showReplies(BookCommentBean.ReviewsBean reviewsBean);

    void onReplySent();

    /**
     * The review id is a String, not a numeric type.
     */
    void setReviewId(String reviewId);

    void onReleaseSuccess();

    /**
     * The boolean tells a pull-to-refresh load apart from any other load.
     */
    void loadReviews(boolean pullToRefresh);
}
