/*
 * Declares no methods of its own; it only sets the MvpLceView content type to a list of
 * ChapterListBean.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.ChapterListBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public interface ChapterListView extends MvpLceView<List<ChapterListBean>> {

}
