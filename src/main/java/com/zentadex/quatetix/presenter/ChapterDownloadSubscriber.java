/*
 * Reactive Streams subscriber bound to one ReadingPresenter and one book. onSubscribe hands its
 * subscription to the presenter and asks for every item at once. onNext saves each chapter under
 * its number and then shows it. onError and onComplete each end the download with a toast.
 */
package com.zentadex.quatetix.presenter;

import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.utils.ToastUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Receives the chapters of a multi-chapter download one by one and stores each as a downloaded
 * chapter file. The subscription is kept on the presenter so the next download can cancel it.
 */
class ChapterDownloadSubscriber implements Subscriber<ChapterBean> {
    final ReadingPresenter presenter;
    final String bookId;

    ChapterDownloadSubscriber(ReadingPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        presenter.chapterSubscription = subscription;
        // Long.MAX_VALUE is unbounded demand, so no further request calls are made and chapters
        // arrive as fast as the source emits them.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(ChapterBean chapter) {
        // The chapter number becomes the string key, so chapter 12 is saved as "12". The save
        // happens before the view update and runs even when no view is attached.
        BookRepository.getInstance().saveChapterContent(bookId, String.valueOf(chapter.getChapter()), chapter);
        presenter.runOnView(bookDetailView -> bookDetailView.showChapterContent(chapter));
    }

    @Override
    public void onError(Throwable throwable) {
        // Only a toast is shown. The chapters saved before the error stay stored.
        ToastUtils.show(throwable.getMessage());
    }

    @Override
    public void onComplete() {
        ToastUtils.show("下载完成");
    }
}
