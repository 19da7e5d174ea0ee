/*
 * Drives a search screen through BookSearchView: each public method asks SearchRepository for
 * data, passes the result to one view method and hands the subscription to addSubscription.
 * loadCategories sends the stored config token and ignores failures, while both keyword searches
 * show the error message as a toast. recordSearchWord reuses submitSearch, so a tapped word and a
 * typed keyword take the same request and the same view callback.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.SearchRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.presenter.view.BookSearchView;
import com.zentadex.quatetix.utils.ToastUtils;

public class BookCategoryPresenter extends BasePresenter<BookSearchView> {

    private SearchRepository searchRepository;

    public BookCategoryPresenter(Context context) {
        super(context);
        searchRepository = new SearchRepository();
    }


    //加载搜索内容
    public void loadCategories() {
        // The token is read once, when the call is made, and passed to the repository with the
        // request.
        String token = ConfigManager.getInstance().getToken();
        // The error handler is empty, so a failed category load leaves the view as it was and
        // shows nothing.
        addSubscription(
                searchRepository.fetchCategoryList(token)
                        .subscribe(data -> runOnView(view -> {
                            view.showSearchWords(data);
                        }), e -> {
                        })
        );
    }

    public void search(String keyword) {
        addSubscription(
                searchRepository.getSearchResult(keyword)
                        .subscribe(data -> runOnView(view -> {
                            view.showDynamicResult(data);
                        }),    e -> {
                                    // Only search failures in this presenter reach the user, as
                                    // the raw exception message.
                                    ToastUtils.showToast(e.getMessage());
                        })
        );
    }



    /**
     * This is the same flow as search, but it uses getSearchResult2 and showSearchResult.
     */
    public void submitSearch(String keyword) {
        addSubscription(
                searchRepository.getSearchResult2(keyword)
                        .subscribe(data -> runOnView(view -> {
                            view.showSearchResult(data);
                        }), e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }

    /**
     * A tapped hot or history word is searched in full, like a submitted keyword.
     */
    public void recordSearchWord(String keyword) {
        submitSearch(keyword);
    }
}
