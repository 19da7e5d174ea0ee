/*
 * Loads the list of work notices from NoticeApi into a list LCE view.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.WorkNoticeBean;
import com.zentadex.quatetix.repository.NoticeApi;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public class WorkNoticeListPresenter extends BasePresenter<MvpLceView<List<WorkNoticeBean>>> {

    private NoticeApi noticeApi = new NoticeApi();

    public WorkNoticeListPresenter(Context context) {
        super(context);
    }

    public void loadWorkNoticeList() {
        // Goes through runOnView rather than performOnView; the list is set before the view
        // switches to content, and errors reach showError with false.
        addSubscription(noticeApi.fetchWorkNoticeList().subscribe(workNoticeBeen -> runOnView(view -> {
            view.setData(workNoticeBeen);
            view.showContent();
        }), throwable -> runOnView(view -> view.showError(throwable, false))));
    }
}
