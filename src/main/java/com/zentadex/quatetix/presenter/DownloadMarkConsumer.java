/*
 * Runs as a doOnSuccess step for ChapterDownloadPresenter. It writes the book fields given to its
 * constructor into every chapter of the list in place, so the view receives the same chapter
 * objects, now filled in.
 */
package com.zentadex.quatetix.presenter;

import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.quatetix.downloader.DownloadManager;

import io.reactivex.functions.Consumer;

import java.util.List;

// Fills in book info and marks chapters that already have a download task
class DownloadMarkConsumer implements Consumer<List<ChapterListBean>> {
    final ChapterDownloadPresenter presenter;
    final String bookId;
    final String bookName;
    final String bookCover;
    final String authorName;

    DownloadMarkConsumer(ChapterDownloadPresenter presenter, String bookId, String bookName, String bookCover, String authorName){
        this.presenter = presenter;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookCover = bookCover;
        this.authorName = authorName;
    }

    @Override
    public void accept(List<ChapterListBean> chapterListBeans) throws Exception {
        int orderPosition = 0;
        for(ChapterListBean chapter : chapterListBeans){
            boolean down = false;
            // A chapter counts as downloaded if DownloadManager returns a track for its id under
            // either flag; true is checked first, and false only when that finds nothing.
            if (DownloadManager.getInstance().getTrack(chapter.getChapter(), true) != null){
                down = true;
            } else if (DownloadManager.getInstance().getTrack(chapter.getChapter(), false) != null){
                down = true;
            }
            chapter.setBookId(bookId);
            chapter.setBookName(bookName);
            chapter.setBookCover(bookCover);
            chapter.setAuthorName(authorName);
            chapter.setDownload(down);
            // Positions follow list order from 0, so the third chapter gets 2; an empty list is
            // left untouched.
            chapter.setOrderPosition(orderPosition++);
        }
    }
}
