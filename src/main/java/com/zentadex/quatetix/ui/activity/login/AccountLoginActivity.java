/*
 * Checks that an account and a password were entered and hands both to LoginPresenter. The
 * presenter answers through the LoadingErrorView callbacks. On success, hideLoading broadcasts
 * LoginSuccessEvent over RxBus and closes the screen. On failure, showError shows a toast and the
 * screen stays open for another try.
 */
package com.zentadex.quatetix.ui.activity.login;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.event.LoginSuccessEvent;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.LoginPresenter;
import com.zentadex.quatetix.presenter.view.LoadingErrorView;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

/**
 * 账号密码登录
 * The account (v_user) and password go to {@link LoginPresenter#login(String, String)}. Once the
 * presenter has stored the user it calls {@link #hideLoading()}: {@link LoginSuccessEvent} is
 * posted (the login screen below closes on it) and this screen closes, back to the caller.
 */
public class AccountLoginActivity extends BaseMvpActivity<LoadingErrorView, LoginPresenter>
        implements LoadingErrorView {

    // 账号
    EditText accountEt;
    // 密码
    EditText passwordEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setTitle("账号登录")
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .build();
    }

    /**
     * 登录
     */
    public void doLogin() {
        // The account is trimmed, so input made only of spaces counts as empty. The password is
        // taken as typed, so leading or trailing spaces stay part of it.
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Each empty field stops the login with its own toast. The account is checked first, so
        // when both fields are empty only the account prompt shows.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        getPresenter().login(account, password);
    }

    /**
     * Called by the presenter once the user is stored: the login succeeded.
     */
    @Override
    public void hideLoading() {
        RxBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void showError(String message) {
        // The screen stays open, so the user can correct the input and tap login again.
        ToastUtils.show(message);
    }
}
