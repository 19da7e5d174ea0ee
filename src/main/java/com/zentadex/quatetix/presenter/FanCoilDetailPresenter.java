/*
 * Loads a detail list by channel and a user's info through FanCoilRepository for a
 * FanCoilDetailView. loadFanCoilDetail treats a pull-to-refresh reload differently from a first
 * load: only the first load shows the loading state and later switches to content.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.FanCoilRepository;
import com.zentadex.quatetix.presenter.view.FanCoilDetailView;
import com.zentadex.quatetix.utils.ToastUtils;

public class FanCoilDetailPresenter extends BaseListPresenter<FanCoilDetailView> {
    private FanCoilRepository fanCoilApi;

    public FanCoilDetailPresenter(Context context) {
        super(context);
        fanCoilApi = new FanCoilRepository();
    }

    public void loadFanCoilDetail(String channel, boolean pullToRefresh) {
        // When pullToRefresh is true no loading call is made, so the view keeps its current state
        // until data arrives.
        if (!pullToRefresh) {
            runOnView(view -> {
                view.showLoading(false);
            });
        }
        addSubscription(
                fanCoilApi.fetchDetail(channel)
                        .subscribe(data -> runOnAttachedView(view -> {
                            // Both branches set the data; only the non-refresh branch calls
                            // showContent, which pairs with the showLoading call above.
                            if (pullToRefresh) {
                                view.setData(data);
                            } else {
                                view.setData(data);
                                view.showContent();
                            }
                        }), e -> {
                            runOnView(view -> {
                                view.showError(e, false);
                            });
                        })
        );

    }

    public void loadFanCoilUserInfo(String userId) {
        addSubscription(
                fanCoilApi.fetchUserInfo(userId)
                        .subscribe(data -> runOnAttachedView(view -> {
                            view.showUserInfo(data);
                        }), e -> {
                            // A failed user-info fetch only shows a toast and leaves the list
                            // state alone.
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }
}
