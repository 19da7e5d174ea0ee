/*
 * Loads a ranking detail by type from FanCoilRepository into a load-content-error view, showing
 * the loading state before the request and content or an error after it.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.FanCoilRankDetailBean;
import com.zentadex.quatetix.repository.FanCoilRepository;
import com.quatetix.mvp.lce.MvpLceView;

public class FanCoilRankPresenter extends BaseListPresenter<MvpLceView<FanCoilRankDetailBean>> {
    private FanCoilRepository fanCoilRankApi;

    public FanCoilRankPresenter(Context context) {
        super(context);
        fanCoilRankApi = new FanCoilRepository();
    }

    public void loadRank(String type) {
        // showLoading runs before the subscription is added, so the loading state is set on every
        // call, even when the request then fails.
        runOnView(view -> {
            view.showLoading(false);
        });

        addSubscription(
                fanCoilRankApi.fetchRanking(type)
                        .subscribe(data -> runOnAttachedView(view -> {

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
