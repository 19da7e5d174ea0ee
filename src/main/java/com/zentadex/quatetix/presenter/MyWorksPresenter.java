/*
 * Fetches the works list from BookManageApi in one request and hands the view either the list or
 * the error.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.WorkBean;
import com.zentadex.quatetix.repository.BookManageApi;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 我的作品
 */
public class MyWorksPresenter extends BasePresenter<MvpLceView<List<WorkBean>>> {

    private BookManageApi bookManageApi = new BookManageApi();

    public MyWorksPresenter(Context context) {
        super(context);
    }

    /**
     * No loading state is shown here: the screen starts this load from its own showLoading.
     * The screen's setData shows the content itself.
     */
    public void loadWorks() {
        addSubscription(bookManageApi.fetchMyWorks()
                .subscribe(data -> runOnView(view -> {
                    view.setData(data);
                }), e -> runOnView(view -> {
                    // The error flag is false because there is only one page to load.
                    view.showError(e, false);
                })));
    }
}
