/*
 * Loads the tag categories for the tag picker and drives an LCE view through loading, then either
 * content or error. The view gets showLoading first, then either the category list followed by
 * showContent, or the error; every view call goes through runOnView.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.repository.BookRankingRepository;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 作品标签
 */
public class WorkTagsPresenter extends BasePresenter<MvpLceView<List<BookClassBean>>> {

    private BookRankingRepository bookRankingRepository = new BookRankingRepository();

    public WorkTagsPresenter(Context context) {
        super(context);
    }

    /**
     * The tag screen is not told the work's type, so the categories of every book type are
     * offered (an empty book type).
     */
    public void loadTags() {
        runOnView(view -> {
            view.showLoading(false);
        });
        // The subscription is handed to addSubscription, so the presenter keeps hold of it along
        // with its other requests.
        addSubscription(bookRankingRepository.getBookCategories("")
                .subscribe(data -> runOnView(view -> {
                    view.setData(data);
                    view.showContent();
                }), e -> runOnView(view -> {
                    view.showError(e, false);
                })));
    }
}
