/*
 * Extends MvpLceView with a list of ReviewsBean as its content type. It adds callbacks for a
 * single review, an added reply and list refresh states.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookCommentBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public interface BookReviewView extends MvpLceView<List<BookCommentBean.ReviewsBean>> {
    void showReview(BookCommentBean.ReviewsBean reviewsBean);

    /**
     * This takes the nested BookCommentReplyBean, a different type from the ReviewsBean items in
     * the content list.
     */
    void onReplyAdded(BookCommentBean.ReviewsBean.BookCommentReplyBean reply);

    void refreshReviewList();

    void reloadReviews();

    void showReviews(List<BookCommentBean.ReviewsBean> reviews);

    void clearEmptyState();
}
