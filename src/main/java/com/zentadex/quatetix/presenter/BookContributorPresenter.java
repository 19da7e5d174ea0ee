/*
 * Loads a book's contributor ranking into a loading/content/error view: it shows the loading
 * state, requests the ranking with the current user's token, then either hands the result to the
 * view and shows content, or passes the error to the view. The subscription is registered through
 * addDisposable.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookContriBean;
import com.zentadex.quatetix.repository.BookContributionRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.quatetix.mvp.lce.MvpLceView;

/**
 * 书籍贡献者排行 Presenter
 */

public class BookContributorPresenter extends BasePresenter<MvpLceView<BookContriBean>> {

    private BookContributionRepository repository = new BookContributionRepository();

    public BookContributorPresenter(Context context) {
        super(context);
    }

    public void loadContributors(String bookId) {
        runOnView((MvpLceView<BookContriBean> view) -> {
           view.showLoading(false);
        });
        String token = UserManager.getInstance().getToken();
        // The token is read once per call, so a login change after this point does not affect a
        // request already made.
        addDisposable(repository.getContributionRanking(bookId, token).subscribe(data -> {
            runOnView((MvpLceView<BookContriBean> view) -> {
                view.setData(data);
                view.showContent();
            });
        }, e -> {
            runOnView((MvpLceView<BookContriBean> view) -> {
                view.showError(e, false);
            });
        }));
    }
}
