/*
 * Consumer that writes the book id given at construction into every chapter of each list it
 * receives, for a ChapterListPresenter.
 */
package com.zentadex.quatetix.presenter;

import com.zentadex.quatetix.model.bean.ChapterListBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Stamps bookId onto every chapter before subscribers receive the list. An empty list passes
 * through unchanged.
 */
class ChapterListBookIdSetter implements Consumer<List<ChapterListBean>> {
    final ChapterListPresenter presenter;
    final String bookId;

    ChapterListBookIdSetter(ChapterListPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    /**
     * The loop touches each bean once. A list holding the same bean twice just sets it twice, and
     * a null list throws NullPointerException at the loop.
     */
    public void accept(List<ChapterListBean> chapterListBean) throws Exception {

        // The beans are changed in place, so every later consumer sees the same bookId.
        for(ChapterListBean data: chapterListBean) {
            data.setBookId(bookId);
        }
    }
}
