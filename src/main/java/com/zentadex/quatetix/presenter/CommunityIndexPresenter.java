/*
 * Loads one page of the community feed for the selected class tab and hands it to
 * CommunityIndexView. The request is registered with the base presenter, so detaching the view
 * cancels it.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.CommunityIndexView;
import com.zentadex.quatetix.repository.CommunityApi;

import io.reactivex.disposables.Disposable;

/**
 * 社区首页（CommunityFragment）：横幅、分类和帖子列表
 */
public class CommunityIndexPresenter extends BasePresenter<CommunityIndexView> {
    private CommunityApi communityApi = new CommunityApi();

    public CommunityIndexPresenter(Context context) {
        super(context);
    }

    /**
     * Page 1 replaces the feed through setData; a later page is appended through
     * showMoreCommunity. className is the selected class tab, empty for the first class.
     */
    public void loadCommunity(String className, final int page, final boolean pullToRefresh) {
        // page picks between replacing and appending the feed. pullToRefresh is only passed on to
        // showError, so it shapes how a failure is shown.
        Disposable disposable = communityApi.getCommunityIndex(className, page)
                .subscribe(bean -> runOnView(view -> {
                    if (page == 1) {
                        view.setData(bean);
                    } else {
                        view.showMoreCommunity(bean);
                    }
                    // showContent follows both branches, so loading a later page also clears the
                    // loading state.
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    view.showError(throwable, pullToRefresh);
                }));

        addSubscription(disposable);
    }
}
