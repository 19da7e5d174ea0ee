/*
 * Offers the platform logins and the way to password login, and closes itself whenever any login
 * succeeds. A platform tap shows the progress view and asks Umeng for the user's info; the answer
 * reaches the presenter through authListener or BaiduLoginListener, and errors and cancels hide
 * the progress again. onActivityResult forwards to Umeng so that the authorization result can
 * reach those listeners. The RxBus subscription set up in initEvents closes this screen on
 * LoginSuccessEvent, including success on AccountLoginActivity.
 */
package com.zentadex.quatetix.ui.activity.login;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.event.LoginSuccessEvent;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.LoginPresenter;
import com.zentadex.quatetix.presenter.view.LoadingErrorView;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 登录
 * Third-party login (QQ, WeChat, Sina, Baidu) and the way to the password login. A platform login
 * first asks the platform for the user's info through Umeng, then hands it to
 * {@link LoginPresenter#thirdPartyLogin}; Baidu goes through {@link BaiduLoginListener}. The
 * presenter stores the user and calls {@link #hideLoading()}, which posts {@link LoginSuccessEvent}
 * and closes the screen, so the caller is on top again. A login on the password screen posts the
 * same event, which closes this screen too.
 */
public class LoginActivity extends BaseMvpActivity<LoadingErrorView, LoginPresenter>
        implements LoadingErrorView {

    /**
     * PROTOCOL_NAME must appear inside PROTOCOL_TEXT, because initViews finds it with indexOf and
     * builds the span range from that position.
     */
    private static final String PROTOCOL_TEXT = "登录即代表您已同意《用户服务协议》";
    private static final String PROTOCOL_NAME = "《用户服务协议》";

    // 加载中（布局中可以没有）
    View mProgressView;
    // 协议
    TextView mProtocolTv;

    /**
     * Umeng's answer for QQ, WeChat and Sina.
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The platform is passed along so the presenter knows which account type the info map
            // belongs to.
            getPresenter().thirdPartyLogin(platform, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showError(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancelled authorization only hides the progress; no toast is shown, and the user
            // can pick another platform.
            setProgressVisible(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initViews() {
        // The progress view starts hidden and is shown only while a platform request is open.
        setProgressVisible(false);
        SpannableString protocol = new SpannableString(PROTOCOL_TEXT);
        // Example: the leading sentence is 9 characters and the name is 8, so the clickable span
        // runs from 9 to 17 and covers exactly the agreement title.
        int start = PROTOCOL_TEXT.indexOf(PROTOCOL_NAME);
        // SPAN_INCLUSIVE_EXCLUSIVE only matters if text is later inserted at the span's edges;
        // here the text is set once.
        protocol.setSpan(new ProtocolClickSpan(this), start, start + PROTOCOL_NAME.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps on to ClickableSpans.
        mProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        mProtocolTv.setText(protocol);
    }

    /**
     * addSubscription hands the subscription to the base class. observeOn moves finish() onto the
     * main thread, whichever thread posted the event.
     */
    @Override
    public void initEvents() {
        // 账号登录成功后关闭本页
        addSubscription(RxBus.getDefault().toObservable(LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> finish()));
    }

    /**
     * 账号密码登录
     */
    public void jumpToAccountLogin() {
        Navigator.open(AccountLoginActivity.class);
    }

    public void onViewClicked(View view) {
        // Each icon maps to a Umeng platform. Baidu is requested as SHARE_MEDIA.MORE and is
        // answered by its own listener instead of authListener.
        switch (view.getId()) {
            case R.id.iv_qq:
                authorize(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_wechat:
                authorize(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_sina:
                authorize(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_baidu:
                setProgressVisible(true);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.MORE, new BaiduLoginListener(this));
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress before the request goes out. The shared authListener answers for every
     * platform passed here.
     */
    private void authorize(SHARE_MEDIA platform) {
        setProgressVisible(true);
        UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
    }

    /**
     * Package-visible so BaiduLoginListener can reach it. Every show and hide goes through here,
     * so the null check covers every caller.
     */
    void setProgressVisible(boolean visible) {
        if (mProgressView != null) {
            mProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第三方平台的授权结果
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the presenter once the user is stored: the login succeeded.
     */
    @Override
    public void hideLoading() {
        // This screen also subscribes to the event it posts, so its subscription may call finish()
        // a second time once the event is delivered.
        setProgressVisible(false);
        RxBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void showError(String message) {
        // Failure hides the progress and leaves the screen open, so another platform can be tried.
        setProgressVisible(false);
        ToastUtils.show(message);
    }
}
