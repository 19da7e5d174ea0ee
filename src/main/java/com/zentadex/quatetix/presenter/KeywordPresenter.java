/*
 * Loads a list of keyword strings for a type from BookManageApi into a load-content-error view,
 * setting the data and showing content on success, or calling showError with false on failure.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.BookManageApi;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 关键字标签页面逻辑
 */

public class KeywordPresenter extends BasePresenter<MvpLceView<List<String>>> {
    private BookManageApi bookManageApi;

    public KeywordPresenter(Context context) {
        super(context);
        bookManageApi = new BookManageApi();
    }

    public void loadWorkClasses(String type) {
        // No loading state is set before this request starts.
        addSubscription(
                bookManageApi.fetchKeywords(type)
                        .subscribe(data -> runOnView(view -> {
                            view.setData(data);
                            view.showContent();
                        }), e -> {
                            runOnView(view -> {
                                view.showError(e, false);
                            });
                        })

        );
    }

}
