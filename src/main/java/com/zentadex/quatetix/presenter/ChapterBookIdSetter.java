/*
 * Writes a fixed book id onto every chapter bean of a list as it passes through an Rx stream;
 * ReaderPresenter runs it as a doOnSuccess step so each chapter carries the book it was fetched
 * for.
 */
package com.zentadex.quatetix.presenter;

import com.zentadex.quatetix.model.bean.ChapterListBean;

import io.reactivex.functions.Consumer;

import java.util.List;

class ChapterBookIdSetter implements Consumer<List<ChapterListBean>> {
    final String bookId;
    final ReaderPresenter presenter;

    ChapterBookIdSetter(ReaderPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
        }

        @Override
        public void accept (List < ChapterListBean > chapterBeans) throws Exception {
            // The beans are changed in place, and an empty list passes through unchanged.
            for (ChapterListBean bean : chapterBeans) {
                bean.setBookId(this.bookId);
            }
        }
    }
