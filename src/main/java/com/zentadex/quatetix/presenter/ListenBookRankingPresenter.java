/*
 * Loads one page of either the popularity ranking or the latest-updated audiobook list and hands
 * it to an LCE view. Both public loaders pass their request to the shared loadPage. loadPage
 * subscribes, shows the list and the content state on success or an error on failure, and
 * registers the subscription with the base presenter.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.repository.ListenBookRepository;
import com.quatetix.mvp.lce.MvpLceView;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 听书排行: the popularity ranking and the latest updates, one page at a time.
 */
public class ListenBookRankingPresenter extends BaseListPresenter<MvpLceView<List<ListenBookBean>>> {
    private ListenBookRepository listenBookApi = new ListenBookRepository();

    public ListenBookRankingPresenter(Context context) {
        super(context);
    }

    /**
     * 人气榜
     */
    public void loadPopularity(int page) {
        loadPage(listenBookApi.getRankingBookList(page));
    }

    /**
     * 最近更新
     */
    public void loadLatestUpdate(int page) {
        loadPage(listenBookApi.getUpdateBookList(page));
    }

    private void loadPage(Single<List<ListenBookBean>> request) {
        Disposable subscription = request
                .subscribe(books -> runOnView(view -> {
                    view.setData(books);
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    // The second argument is always false, whatever page was asked for, unlike
                    // loaders that pass page > 1.
                    view.showError(throwable, false);
                }));

        addSubscription(subscription);
    }
}
