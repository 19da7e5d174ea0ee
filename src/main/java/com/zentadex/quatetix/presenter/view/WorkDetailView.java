/*
 * View contract for a work detail screen. It has argument-free loading, error and empty callbacks,
 * plus one that takes the WorkDetailBean.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.WorkDetailBean;

import com.quatetix.mvp.MvpView;

public interface WorkDetailView extends MvpView {
    void showWorkLoading();

    void showWorkError();

    void showWorkEmpty();

    void showWorkDetail(WorkDetailBean work);
}
