/*
 * Loads the ranking index as raw JSON from BookRankingRepository with the stored config token and
 * shows it in a load-content-error view.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.BookRankingRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.google.gson.JsonElement;
import com.quatetix.mvp.lce.MvpLceView;

public class ReadSettingPresenter extends BaseListPresenter<MvpLceView<JsonElement>> {

    private BookRankingRepository settingApi;

    public ReadSettingPresenter(Context context) {
        super(context);
        settingApi = new BookRankingRepository();
    }

    public void loadReadSetting() {
        // The loading state is set before the token is read and the request starts; success then
        // replaces it with content, and failure with an error.
        runOnView(view -> {
            view.showLoading(false);
        });
        String token = ConfigManager.getInstance().getToken();
        addSubscription(
                settingApi.loadRankingIndex(token)
                        .subscribe(data -> runOnAttachedView(view -> {
                            view.setData(data);
                            view.showContent();
                        }), e -> runOnView(view -> {
                            view.showError(e, false);
                        }))
        );
    }

}
