/*
 * View contract for book search. It receives search results and dynamic results as BookBean lists,
 * and suggested words as SearchWordBean items.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.SearchWordBean;

import com.quatetix.mvp.MvpView;

import java.util.List;

public interface BookSearchView extends MvpView {

    /**
     * Despite the parameter name userBookInfos, the list holds plain BookBean items.
     */
    void showSearchResult(List<BookBean> userBookInfos);

    void showDynamicResult(List<BookBean> books);

    void showSearchWords(List<SearchWordBean> words);
}
