/*
 * Feeds a chapter-management view with paged chapter lists for a book, chapter deletion that hands
 * the deleted bean back, and the book's notices. Each call starts one request and registers its
 * Disposable; load and delete failures become toasts, and notice failures are dropped.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.WorkChapterBean;
import com.zentadex.quatetix.presenter.view.WorkChapterManageView;
import com.zentadex.quatetix.repository.ChapterApi;
import com.zentadex.quatetix.repository.NoticeApi;
import com.zentadex.quatetix.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class ChapterPresenter extends BasePresenter<WorkChapterManageView> {
    private ChapterApi chapterApi = new ChapterApi();
    private NoticeApi noticeApi = new NoticeApi();

    public ChapterPresenter(Context context) {
        super(context);
    }

    /**
     * Requests one page of up to 100 chapters; only page 1 calls showLoading(false), so later pages
     * leave the loading state alone.
     */
    public void loadChapters(String book, int page, String claims){
        if (page == 1) {
            runOnView(view -> view.showLoading(false));
        }

        // The page size is fixed at 100; callers cannot choose it.
        int pageSize = 100;
        Disposable subscription = chapterApi.getChapters(book, page, pageSize, claims)
                .subscribe(chapterBeanList -> runOnView(view -> {
                    // Each page's list goes to showChapterManage as it arrives; the presenter does
                    // not merge pages.
                    view.showChapterManage(chapterBeanList);
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    // A failure both switches the view to its error state and shows the message as
                    // a toast.
                    view.showError(throwable, false);
                    ToastUtils.showToast(throwable.getMessage());
                }));

        addSubscription(subscription);
    }

    public void deleteChapter(String bookId, WorkChapterBean chapterBean){
        // The same bean is handed back to onChapterDeleted, so the view gets the exact item it asked to
        // delete.
        Disposable subscription = chapterApi.deleteChapter(bookId, chapterBean.getChapter())
                .subscribe(o -> runOnView(view -> {
                    view.onChapterDeleted(chapterBean);
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    ToastUtils.showToast(throwable.getMessage());
                }));

        addSubscription(subscription);
    }

    public void loadNotice(String book){
        // Notices are optional: a failure leaves the view unchanged.
        Disposable disposable = noticeApi.getNotice(book)
                .subscribe(noticeBeanList -> runOnView(view -> {
                    view.showNotice(noticeBeanList);
                }), throwable -> {
                });

        addSubscription(disposable);
    }
}
