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
     * bookId goes through unchanged as an int.
     */
    public void loadStoryData(int bookId) {

        // A fixed value is passed in the token position of fetchStoryDialog, not a token from
        // UserManager or ConfigManager.
        String token = "dialog_home";
        addSubscription(
                storyApi.fetchStoryDialog(token, bookId)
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
