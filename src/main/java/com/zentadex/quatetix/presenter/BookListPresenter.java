/*
 * Loads ranking book lists from BookRankingRepository into a load-content-error view, either by
 * channel or by type, each with a gender and the stored config token. On success both methods set
 * the data and then switch the view to its content state; on failure they call showError with
 * false.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.repository.BookRankingRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public class BookListPresenter extends BaseListPresenter<MvpLceView<List<BookBean>>> {

    private BookRankingRepository bookApi;

    public BookListPresenter(Context context) {
        super(context);
        bookApi = new BookRankingRepository();
    }

    //加载排行榜二级页面数据
    public void loadBookList(String channel, String gender) {
        String token = ConfigManager.getInstance().getToken();
        addSubscription(
                bookApi.fetchBooks(channel, gender, token)
                        .subscribe(data -> runOnAttachedView(view -> {
                            view.setData(data);
                            view.showContent();
                        }), e -> runOnView(view -> {
                            // False is passed to showError on every failure, the same value
                            // loadBookListByType uses.
                            view.showError(e, false);
                        }))
        );
    }

    //加载排行榜二级页面数据
    public void loadBookListByType(String type, String gender) {
        String token = ConfigManager.getInstance().getToken();

        addSubscription(
                bookApi.fetchBooksByType(type, gender, token)
                        .subscribe(data -> runOnView(view -> {
                            view.setData(data);
                            view.showContent();
                        }), e -> runOnView(view -> {
                            view.showError(e, false);
                        }))
        );
    }

}
