/*
 * Fetches one page of author replies for a question and passes each result to a
 * FanCoilAuthorSayView.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.FanCoilQuestionRepository;
import com.zentadex.quatetix.presenter.view.FanCoilAuthorSayView;

public class FanCoilAuthorSayPresenter extends BaseListPresenter<FanCoilAuthorSayView> {

    private FanCoilQuestionRepository sayApi;

    public FanCoilAuthorSayPresenter(Context context) {
        super(context);
        sayApi = new FanCoilQuestionRepository();
    }

    /**
     * The page number only selects what the repository fetches, and the view receives each page's
     * bean without it.
     */
    public void loadSays(String questionId, final int page) {
        // There is no loading step. showContent is called before setData, and every failure shows
        // the error state.
        addSubscription(sayApi.fetchSays(questionId, page).subscribe(
          sayBean -> runOnView(new ViewAction<FanCoilAuthorSayView>() {
              @Override
              public void run(FanCoilAuthorSayView view) {
                  view.showContent();
                  view.setData(sayBean);
              }
          }),
                throwable -> runOnView(new ViewAction<FanCoilAuthorSayView>() {
                    @Override
                    public void run(FanCoilAuthorSayView view) {
                        // The false flag is passed on every failure, whatever the page.
                        view.showError(throwable, false);
                    }
                })
        ));
    }
}
