/*
 * Stamps one book id onto every chapter in a fetched list, changing the beans in place, as an
 * RxJava Consumer.
 */
package com.zentadex.quatetix.presenter;

import com.zentadex.quatetix.model.bean.ChapterListBean;

import io.reactivex.functions.Consumer;

import java.util.List;

class ReaderBookIdSetter implements Consumer<List<ChapterListBean>> {
    final StoryReaderPresenter presenter;
    final String bookId;

    ReaderBookIdSetter(StoryReaderPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    /**
     * An empty list is left as it is. Nothing is returned, because the change is made directly on
     * the beans.
     */
    public void accept(List<ChapterListBean> chapterListBean) throws Exception {

        for(ChapterListBean data: chapterListBean) {
            data.setBookId(bookId);
        }
    }
}
