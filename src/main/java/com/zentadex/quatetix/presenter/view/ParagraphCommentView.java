/*
 * Extends MvpLceView with ParagraphCommentTotalBean as its content type. It adds argument-free
 * callbacks for block and release success.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.ParagraphCommentTotalBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface ParagraphCommentView extends MvpLceView<ParagraphCommentTotalBean> {
    void onBlockSuccess();

    void onReleaseSuccess();
}
