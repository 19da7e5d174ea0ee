/*
 * Attaches LoginActivity's progress view and protocol text, plus six click targets. The switch
 * view calls jumpToAccountLogin, while the QQ, WeChat, Sina, Baidu and back views all call
 * onViewClicked with the tapped view, so that method has to tell them apart by id. Each click view
 * is kept in a field so unbind can detach its listener.
 */
package com.zentadex.quatetix.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can clear the listener; the five view fields below serve the same role.
   */
  private View switchView;

  private View qqView;

  private View wechatView;

  private View sinaView;

  private View baiduView;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the other lookups this uses plain findViewById, so a layout without progress_bar
    // leaves mProgressView null instead of throwing.
    target.mProgressView = source.findViewById(R.id.progress_bar);
    target.mProtocolTv = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mProtocolTv'", TextView.class);
    // The same local is reused for every click view, so each one is stored in its field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_switch, "method 'jumpToAccountLogin'");
    switchView = view;
    view.setOnClickListener(new LoginSwitchListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new LoginQqListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new LoginWechatListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_sina, "method 'onViewClicked'");
    sinaView = view;
    view.setOnClickListener(new LoginSinaListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_baidu, "method 'onViewClicked'");
    baiduView = view;
    view.setOnClickListener(new LoginBaiduListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new LoginBackListener(this, target));
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws here, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mProtocolTv = null;

    switchView.setOnClickListener(null);
    switchView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    baiduView.setOnClickListener(null);
    baiduView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
