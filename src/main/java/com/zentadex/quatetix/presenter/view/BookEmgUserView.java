/*
 * Extends MvpLceView with BookEmgUserBean as its content type. It adds a state callback and a
 * rank-user callback.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookEmgUserBean;
import com.zentadex.quatetix.model.bean.BookRankUserBean;

import com.quatetix.mvp.lce.MvpLceView;

public interface BookEmgUserView extends MvpLceView<BookEmgUserBean> {
    /**
     * Boolean is boxed, so null can arrive as well as true and false.
     */
    void showState(Boolean state);

    void showRankUser(BookRankUserBean bookRankUser);
}
