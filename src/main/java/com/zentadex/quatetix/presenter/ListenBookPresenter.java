/*
 * Loads the list of listen books, with no paging or parameters, and shows it through an LCE view:
 * setData and showContent on success, showError on failure. The request's Disposable is registered
 * through addSubscription.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.repository.ListenBookRepository;
import com.quatetix.mvp.lce.MvpLceView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ListenBookPresenter extends BaseListPresenter<MvpLceView<List<ListenBookBean>>> {
    private ListenBookRepository listenBookApi = new ListenBookRepository();

    public ListenBookPresenter(Context context) {
        super(context);
    }

    public void loadListenBooks(){
        Disposable subscription = listenBookApi.getListenBooks()
                .subscribe(recordBeans -> runOnLoaded(view -> {
                    view.setData(recordBeans);
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    view.showError(throwable, false);
                }));

        addSubscription(subscription);
    }
}
