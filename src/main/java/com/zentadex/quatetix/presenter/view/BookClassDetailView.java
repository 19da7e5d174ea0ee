/*
 * View contract for a category's book list: the standard loading, content and error callbacks with
 * a list of BookBean, plus showFilters.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookFilterBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * Content is one page of the category's books; the filter groups arrive separately.
 */
public interface BookClassDetailView extends MvpLceView<List<BookBean>> {

    void showFilters(List<BookFilterBean> filters);
}
