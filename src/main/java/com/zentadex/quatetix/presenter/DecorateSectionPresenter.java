/*
 * Loads the list of decoration sections into a loading/content/error view: it shows the loading
 * state, requests the sections with the current user's token, then sets the data and shows
 * content, or passes the error to the view.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookDecorateSectionBean;
import com.zentadex.quatetix.repository.BookDecorateRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 装饰分类 Presenter
 */

public class DecorateSectionPresenter extends BasePresenter<MvpLceView<List<BookDecorateSectionBean>>> {

    private BookDecorateRepository decorateRepository = new BookDecorateRepository();

    public DecorateSectionPresenter(Context context) {
        super(context);
    }

    public void loadSections() {
        runOnView((MvpLceView<List<BookDecorateSectionBean>> view) -> {
            view.showLoading(false);
        });
        // The token is read when the request is built, so each call uses whoever is logged in at
        // that moment.
        addDisposable(decorateRepository.getDecorateSections(UserManager.getInstance().getToken())
            .subscribe(sectionBeanList -> {
                runOnView((MvpLceView<List<BookDecorateSectionBean>> view) -> {
                   view.setData(sectionBeanList);
                   view.showContent();
                });
            }, e -> {
                runOnView((MvpLceView<List<BookDecorateSectionBean>> view) -> {
                    view.showError(e, false);
                });
            }));
    }
}
