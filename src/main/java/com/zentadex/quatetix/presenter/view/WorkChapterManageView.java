/*
 * Extends MvpLceView with WorkChapterManageBean as its content type. It adds callbacks for a
 * deleted chapter, a notice and the chapter-management bean.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.WorkChapterBean;
import com.zentadex.quatetix.model.bean.WorkChapterManageBean;
import com.zentadex.quatetix.model.bean.WorkNoticeBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface WorkChapterManageView extends MvpLceView<WorkChapterManageBean> {
    /**
     * This receives the single WorkChapterBean that was deleted, not the whole management bean.
     */
    void onChapterDeleted(WorkChapterBean workChapterBean);

    void showNotice(WorkNoticeBean workNoticeBean);

    /**
     * This takes the same WorkChapterManageBean type as the LCE content.
     */
    void showChapterManage(WorkChapterManageBean chapterManage);
}
