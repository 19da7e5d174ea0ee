/*
 * Loads a book's chapters for the download screen. DownloadMarkConsumer first writes book data, a
 * download flag and an order position into each chapter; only then does the list reach setData and
 * showContent, and a failure goes to showError.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.ChapterListView;
import com.zentadex.quatetix.repository.ListenBookRepository;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.disposables.Disposable;

public class ChapterDownloadPresenter extends BaseListPresenter<ChapterListView> {
    private ListenBookRepository downloadApi = new ListenBookRepository();

    public ChapterDownloadPresenter(Context context) {
        super(context);
    }

    public void loadChapters(String bookId, String bookName, String bookCover, String authName){
        // The loading state is shown before the request starts.
        runOnView(view -> view.showLoading(false));
        Disposable subscription = downloadApi.getChapters(bookId)
                .doOnSuccess(new DownloadMarkConsumer(this, bookId, bookName, bookCover, authName))
                .compose(RxUtils::applySchedulers)
                .subscribe(chapterListBeans -> runOnView(view -> {
                    view.setData(chapterListBeans);
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    view.showError(throwable, false);
                }));

        addSubscription(subscription);
    }
}
