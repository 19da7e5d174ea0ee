/*
 * Extends MvpLceView with BookCommentBean as its content type. It adds argument-free callbacks for
 * refresh, load-more, empty-comment and reply-added events.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookCommentBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface BookCommentView extends MvpLceView<BookCommentBean> {

    void refreshComments();

    void loadMoreBookComments();

    void showCommentEmpty();

    void onReplyAdded();
}
