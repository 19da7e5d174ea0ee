/*
 * Loads one user's profile as a ProfileInfoBean in a single request and moves an LCE view from
 * loading to content or error.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.ProfileInfoBean;
import com.zentadex.quatetix.repository.ProfileRepository;
import com.quatetix.mvp.lce.MvpLceView;

/**
 * 用户个人主页
 */
public class ProfileInfoPresenter extends BasePresenter<MvpLceView<ProfileInfoBean>> {

    private ProfileRepository profileRepository = new ProfileRepository();

    public ProfileInfoPresenter(Context context) {
        super(context);
    }

    /**
     * The view is put into loading first and then gets either the profile or an error. userId is
     * the user whose page is shown, not the logged-in user.
     */
    public void loadProfile(String userId) {
        runOnView(view -> {
            view.showLoading(false);
        });
        addSubscription(profileRepository.getProfileInfo(userId)
                .subscribe(data -> runOnView(view -> {
                    view.setData(data);
                    view.showContent();
                }), e -> runOnView(view -> {
                    // The error flag is always false because the profile is a single load, not a
                    // page.
                    view.showError(e, false);
                })));
    }
}
