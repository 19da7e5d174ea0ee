/*
 * View contract for a comic reader that extends MvpView. Comic pages arrive as lists of
 * ReadComicBean through show, append and prepend callbacks. The book's detail, user, chapter list,
 * comment count and position arrive through their own callbacks. Argument-free callbacks cover the
 * loading, empty, error and page-boundary states.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ReadComicBean;

import com.quatetix.mvp.MvpView;

import java.util.List;

public interface ComicReadView extends MvpView {
    void showReadEmpty();

    void showReadError();

    void addEmptyData();

    void addMoreData();

    void hideLoadingView();

    void showComicLoading();

    void showBookUser(BookUserBean bookUser);

    void showBookDetail(BookDetailBean bookDetail);

    /**
     * book_id is a boxed Long, so null is a legal argument.
     */
    void showBookId(Long book_id);

    void showChapterList(List<ChapterListBean> chapters);

    void showLoadError();

    void showComicEmpty();

    void showComicPages(List<ReadComicBean> comicPages);

    /**
     * This overload adds an int sortNum beside the pages; the one-argument form passes no sort
     * number.
     */
    void showComicPages(List<ReadComicBean> comicPages, int sortNum);

    void appendComicPages(List<ReadComicBean> comicPageLast);

    void prependComicPages(List<ReadComicBean> comicPages);

    /**
     * The page index is a primitive int, so it can never be null.
     */
    void showPosition(int page_index);

    void onPageStart();

    void onPageEnd();

    /**
     * The count is a boxed Long, so null may arrive instead of a number.
     */
    void showCommentCount(Long count);
}
