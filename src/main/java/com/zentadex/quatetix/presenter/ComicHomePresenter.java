/*
 * Loads one page of the comic home feed, requested under the fixed key "comic_home", and shows it
 * through the LCE view: the data and content on success, the error state on failure.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.ComicDataBean;
import com.zentadex.quatetix.repository.ComicApi;
import com.quatetix.mvp.lce.MvpLceView;

import io.reactivex.disposables.Disposable;

public class ComicHomePresenter extends BaseListPresenter<MvpLceView<ComicDataBean>> {
    private ComicApi comicApi = new ComicApi();

    public ComicHomePresenter(Context context) {
        super(context);
    }

    public void loadComicHome(int page) {
        Disposable subscription = comicApi.getHome("comic_home", page)
                .subscribe(comicHomeBean -> runOnLoaded(view -> {
                    view.setData(comicHomeBean);
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    view.showError(throwable, false);
                }));

        addSubscription(subscription);
    }
}
