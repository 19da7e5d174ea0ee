/*
 * Butter Knife binding for the consumption dialog. The constructor finds each required view in
 * source, stores it in the target's fields or its own, and attaches a click listener holding this
 * binding and the target; unbind reverses all of it. Construction and unbind run on the UI thread,
 * and unbind may run only once.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Butter Knife binder for dialog_consum_center. The three pay rows go to onViewClicked, the scrim
 * and the top-up link to onViewClilced. The third view of onViewClilced is named in the fragment
 * only by a raw resource number that no id of this app has, and its handler has no case for it, so
 * it is not bound.
 */
public class ConsumCenterDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as released.
   */
  private ConsumCenterDialogFragment target;

  /**
   * These view references let unbind detach every listener it attached, including on views the
   * target holds no field for.
   */
  private View alipayView;

  private View qqpayView;

  private View wxpayView;

  private View dialogBgView;

  private View chargeView;

  private View panelView;

  @UiThread
  public ConsumCenterDialogFragment_ViewBinding(final ConsumCenterDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_dialog_bg, "field 'mContentView' and method 'onViewClilced'");
    target.mContentView = view;
    dialogBgView = view;
    view.setOnClickListener(new ConsumCenterDialogClickListener(this, target));
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mKubiTv = Utils.findRequiredViewAsType(source, R.id.tv_kubi, "field 'mKubiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onViewClicked'");
    // castView also checks that the view is a RelativeLayout before storing it.
    target.rlWxpay = Utils.castView(view, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    wxpayView = view;
    // Each pay row gets its own listener instance of the same class.
    view.setOnClickListener(new ConsumCenterDialogAltClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_qqpay, "field 'rlQqpay' and method 'onViewClicked'");
    target.rlQqpay = Utils.castView(view, R.id.rl_qqpay, "field 'rlQqpay'", RelativeLayout.class);
    qqpayView = view;
    view.setOnClickListener(new ConsumCenterDialogAltClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new ConsumCenterDialogAltClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onViewClilced'");
    chargeView = view;
    view.setOnClickListener(new ConsumCenterClickListener(this, target));
    // Bound by raw resource number rather than an R.id name, with the same listener class as the
    // charge link.
    view = Utils.findRequiredView(source, 2131296924, "method 'onViewClilced'");
    panelView = view;
    view.setOnClickListener(new ConsumCenterClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumCenterDialogFragment target = this.target;
    // A second unbind throws instead of clearing already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so the binding no longer holds the fragment.
    this.target = null;

    target.mContentView = null;
    target.mTypeTv = null;
    target.mMoneyTv = null;
    target.mKubiTv = null;
    target.rlWxpay = null;
    target.rlQqpay = null;
    target.rlAlipay = null;

    // Listeners are removed so the views stop calling into the released target.
    dialogBgView.setOnClickListener(null);
    dialogBgView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    qqpayView.setOnClickListener(null);
    qqpayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    panelView.setOnClickListener(null);
    panelView = null;
  }
}
