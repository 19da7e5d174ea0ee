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

    /**
     * Both callbacks are empty, so neither the notice nor an error reaches the view from this
     * call.
     */
    public void loadNoticeDetail(String id) {
        addSubscription(noticeApi.fetchWorkNotice(id).subscribe(workNoticeBean -> {
        }, throwable -> {
        }));
    }
}
