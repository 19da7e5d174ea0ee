/*
 * Consumer that writes the book id given at construction into every chapter of each chapter list
 * it receives, for a ReadingPresenter.
 */
package com.zentadex.quatetix.presenter;

import com.zentadex.quatetix.model.bean.ChapterListBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Stamps bookId onto every chapter before the reading screen receives the list. An empty list
 * passes through unchanged.
 */
class ChapterListConsumer implements Consumer<List<ChapterListBean>> {
    final ReadingPresenter presenter;
    final String bookId;

    ChapterListConsumer(ReadingPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    /**
     * Each bean is touched once. A null list throws NullPointerException at the loop.
     */
    public void accept(List<ChapterListBean> chapterListBean) throws Exception {

        // The beans are changed in place, so every later consumer sees the same bookId.
        for(ChapterListBean data: chapterListBean) {
            data.setBookId(bookId);
        }
    }
}
