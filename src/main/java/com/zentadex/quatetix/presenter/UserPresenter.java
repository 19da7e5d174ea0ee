/*
 * Backs a settings screen: it saves a name and phone number, runs a verification code exchange,
 * and fetches a token and a settings map, through FanCoilRepository and MineRepository.
 * showSettingsState carries which step just succeeded, true after a code is sent and false after a
 * code is checked. Every failure is shown as a toast with the error message.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.FanCoilRepository;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.view.SettingsView;
import com.zentadex.quatetix.utils.ToastUtils;

public class UserPresenter extends BasePresenter<SettingsView> {

    private FanCoilRepository accountApi;
    private MineRepository tokenApi;

    public UserPresenter(Context context) {
        super(context);
        accountApi = new FanCoilRepository();
        tokenApi = new MineRepository();
    }


    public void submitSettings(String name, String telephone) {
        // Success calls showSettingsLoading; the saved result itself is not passed to the view.
        addSubscription(
                accountApi.saveSettings(name, telephone)
                        .subscribe(data -> runOnView(view -> {
                            view.showSettingsLoading();

                        }), e -> ToastUtils.showToast(e.getMessage()))
        );
    }

    public void sendVerifyCode(String telephone) {
        addSubscription(
                accountApi.requestVerifyCode(telephone)
                        .subscribe(data -> runOnView(view -> {
                            view.showSettingsState(true);
                        }), e -> ToastUtils.showToast(e.getMessage()))
        );
    }

    public void loadUserToken() {
        // The token comes from UserManager here, while loadUserSettings takes its token as an
        // argument from the caller.
        String token = UserManager.getInstance().getToken();
        addSubscription(
                tokenApi.fetchToken(token)
                        .subscribe(data -> runOnView(view -> {
                            view.showSettingsMessage(data);
                        }), e -> ToastUtils.showToast(e.getMessage()))
        );
    }

    public void loadUserSettings(String userToken) {
        addSubscription(
                accountApi.fetchSettings(userToken)
                        .subscribe(data -> runOnView(view -> {
                            view.showSettingsMap(data);
                        }), e -> ToastUtils.showToast(e.getMessage()))
        );
    }


    public void verifyCode(String code) {
        // Only the code is sent; the telephone number given to sendVerifyCode is not kept by this
        // presenter.
        addSubscription(
                accountApi.checkVerifyCode(code)
                        .subscribe(data -> runOnView(view -> {
                            view.showSettingsState(false);
                        }), e -> ToastUtils.showToast(e.getMessage()))
        );
    }


}
