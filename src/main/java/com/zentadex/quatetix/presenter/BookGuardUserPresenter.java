/*
 * Loads one page of guard users for a book and pushes the list into a load-content-error view.
 * Only the first page switches the view to its loading state, and each request is handed to
 * addSubscription, with results and failures delivered as view actions.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookGuardUserBean;
import com.zentadex.quatetix.repository.BookGuardRepository;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public class BookGuardUserPresenter extends BaseListPresenter<MvpLceView<List<BookGuardUserBean>>> {

    private BookGuardRepository guardApi;

    public BookGuardUserPresenter(Context context) {
        super(context);
        guardApi = new BookGuardRepository();
    }

    public void loadGuardUsers(String book, final int page) {
        // Later pages do not call showLoading; for example, page 2 goes straight to the request.
        if (page == 1) {
            runOnView(mvpLceView -> mvpLceView.showLoading(false));
        }
        addSubscription(guardApi.fetchGuardUsers(book, page)
                .subscribe(
                       data -> runOnDataView(new ViewAction<MvpLceView<List<BookGuardUserBean>>>() {
                           @Override
                           public void run(MvpLceView<List<BookGuardUserBean>> mvpLceView) {
                               // The data is set before showContent, and the page number is not
                               // passed to the view.
                               mvpLceView.setData(data);
                               mvpLceView.showContent();
                           }
                       }),
                        throwable -> runOnView(new ViewAction<MvpLceView<List<BookGuardUserBean>>>() {
                            @Override
                            public void run(MvpLceView<List<BookGuardUserBean>> mvpLceView) {
                                // A failure on any page shows the error state, not only a failure
                                // on the first page.
                                mvpLceView.showError(throwable, false);
                            }
                        })
                ));
    }
}
