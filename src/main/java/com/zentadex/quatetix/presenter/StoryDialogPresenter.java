/*
 * Loads story data through StoryRepository into a load-content-error view.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.StoryDataBean;
import com.zentadex.quatetix.repository.StoryRepository;
import com.quatetix.mvp.lce.MvpLceView;

public class StoryDialogPresenter extends BasePresenter<MvpLceView<StoryDataBean>> {
    private StoryRepository storyApi;

    public StoryDialogPresenter(Context context) {
        super(context);
        storyApi = new StoryRepository();
    }

    /**
     * bookId is the page StoryActivity asks for (1-based), 20 stories a page.
     */
    public void loadStoryData(int bookId) {
        // The int argument is turned into a string and sent with a fixed second argument of 20;
        // success sets the data then shows content, and failure calls showError with false.
        addSubscription(
                storyApi.getBookList(String.valueOf(bookId), 20)
                        .subscribe(data -> runOnView(view -> {
                            view.setData(data);
                            view.showContent();
                        }), e -> {
                            runOnView(view -> {
                                view.showError(e, false);
                            });

                        })
        );
    }

}
