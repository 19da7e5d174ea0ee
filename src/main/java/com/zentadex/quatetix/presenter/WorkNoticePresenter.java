/*
 * Loads one work notice by id from NoticeApi into an LCE view.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.WorkNoticeBean;
import com.zentadex.quatetix.repository.NoticeApi;
import com.quatetix.mvp.lce.MvpLceView;

public class WorkNoticePresenter extends BasePresenter<MvpLceView<WorkNoticeBean>> {

    private NoticeApi noticeApi = new NoticeApi();

    public WorkNoticePresenter(Context context) {
        super(context);
    }

    public void loadNoticeDetail(String id) {
        // The notice is set before showContent, and failures reach showError with false through
        // runOnView.
        addSubscription(noticeApi.fetchWorkNotice(id).subscribe(workNoticeBean -> runOnView(view -> {
            view.setData(workNoticeBean);
            view.showContent();
        }), throwable -> runOnView(view -> view.showError(throwable, false))));
    }
}
