/*
 * View contract for a chapter reading screen that extends MvpView. It gets the book's detail, user
 * and status, one chapter's content, the chapter list and story comments as typed beans.
 * Argument-free callbacks cover the loading, retry, hidden-progress, reload, empty and load-error
 * states.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.StoryCommentBean;

import com.quatetix.mvp.MvpView;

import java.util.List;

public interface ChapterView extends MvpView {
    void showBookDetail(BookDetailBean bookDetail);

    void showLoading();

    void showRetry();

    void hideProgress();

    void reloadChapter();

    void showEmptyChapters();

    void showBookUser(BookUserBean bookUser);

    /**
     * This takes a single ChapterBean, while showChapterList takes a list of ChapterListBean
     * items.
     */
    void showChapter(ChapterBean chapter);

    void showStoryComments(List<StoryCommentBean> storyComments);

    void showChapterList(List<ChapterListBean> chapterLists);

    void showLoadError();

    /**
     * Book status arrives as a BookSignBean, the same type that BookSignView's sign callback uses.
     */
    void showBookStatus(BookSignBean bookSign);

    /**
     * Chapter ids are boxed Long values, so single elements may be null.
     */
    void showDeletedIds(List<Long> chapterIds);

}
