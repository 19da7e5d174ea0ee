/*
 * Stores the outcome of an asynchronous chapter pagination on the shared PageLoader: the
 * subscription handle goes in loadDisposable and the page list in afterChapters. onError leaves
 * afterChapters unchanged.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import com.zentadex.quatetix.model.bean.ChapterPageBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 预缓存章节分页结果
 */
class ChapterPagesObserver implements SingleObserver<List<ChapterPageBean>> {
    final PageLoader loader;

    ChapterPagesObserver(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.loadDisposable = d;
    }

    @Override
    public void onSuccess(List<ChapterPageBean> chapterPageBeans) {
        // A null list, or exactly one page that is a subscribe or seal panel, leaves afterChapters
        // null.
        if (chapterPageBeans != null && chapterPageBeans.size() == 1
                && (chapterPageBeans.get(0).isSubscribe || chapterPageBeans.get(0).isSeal)) {
            loader.afterChapters = null;
        } else {
            loader.afterChapters = chapterPageBeans;
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
