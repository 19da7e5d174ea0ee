/*
 * View contract for a book detail and reading screen that extends MvpView. It gets the book's
 * detail, user, progress, chapter list and chapter content as typed beans. Several advertising,
 * parameter and pricing callbacks take untyped maps or plain Object instead. The interface itself
 * fixes no order in which these callbacks are made.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ReadMiddleAdBean;
import com.zentadex.quatetix.model.bean.ReadProgressBean;

import com.quatetix.mvp.MvpView;

import java.util.List;
import java.util.Map;

public interface BookDetailView extends MvpView {

    void showNoData();

    void showError();

    void setFavorite(boolean isFavorite);

    void showBookDetail(BookDetailBean bookDetail);

    void showBookUser(BookUserBean bookUser);

    void showMiddleAd(ReadMiddleAdBean readMiddleAd);

    void showProgress(ReadProgressBean readProgress);

    /**
     * book_id is a boxed Long, so null is a legal argument.
     */
    void showBookId(Long book_id);

    void showChapters(List<ChapterListBean> chapters);

    void showEmpty();

    /**
     * Each id in the list is a boxed Long, so single elements may be null.
     */
    void showBookIds(List<Long> bookIds);

    /**
     * showSubmitParams and showParams both take a String-to-Object map, and their values carry no
     * type at this boundary.
     */
    void showSubmitParams(Map<String, Object> params);

    void showLoadingDialog();

    void showParams(Map<String, Object> params);

    /**
     * The argument is typed as Object, so an implementer must check its runtime type before using
     * it.
     */
    void showAutoSubscribe(Object autoSubscribe);

    void showReadTopAd(Map<String, Object> ad);

    void showReadBottomAd(Map<String, Object> ad);

    /**
     * The video ad reuses ReadMiddleAdBean, the same bean type that showMiddleAd takes.
     */
    void showPageVideoAd(ReadMiddleAdBean ad);

    /**
     * The chapter price is also a plain Object, with no numeric type enforced.
     */
    void showChapterPrice(Object chapterPrice);

    /**
     * A requested chapter's content has been stored locally.
     */
    void showChapterContent(ChapterBean chapter);
}
