/*
 * Loads one channel's categories into an LCE list view, showing content on success and a
 * non-refresh error on failure. The request is cancelled when the view detaches.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.repository.BookRankingRepository;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 全部分类: the category grid of one channel.
 */
public class BookClassPresenter extends BaseListPresenter<MvpLceView<List<BookClassBean>>> {

    private BookRankingRepository classApi = new BookRankingRepository();

    public BookClassPresenter(Context context) {
        super(context);
    }

    /**
     * An empty channel name asks for the categories of every channel.
     */
    public void loadBookClasses(String channelName) {
        addSubscription(classApi.getBookClasses(channelName)
                .subscribe(classes -> runOnView(view -> {
                    // setData runs before showContent, so the grid already holds the categories
                    // when it becomes visible.
                    view.setData(classes);
                    view.showContent();
                }), throwable -> runOnView(view -> view.showError(throwable, false))));
    }
}
