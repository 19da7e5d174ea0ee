/*
 * Connects MyKubiActivity to its layout. The balance TextView is assigned to mKubiNumTv, and each
 * of six clickable views gets its own listener class that calls onViewClicked. The one-argument
 * constructor binds against the window's decor view, so the content view must already be set.
 * unbind reverses the work, clearing the field and detaching every listener.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Binds the balance text and the six rows / buttons of the coin screen. btn_charge is looked up
 * through com.quatetix.reader.R, as MyKubiActivity.onViewClicked compares it. unbind() may run only
 * once.
 */
public class MyKubiActivity_ViewBinding implements Unbinder {
  private MyKubiActivity target;

  /**
   * Each view is kept in a field only so that unbind can remove its listener and drop the
   * reference.
   */
  private View chargeRecordView;

  private View chargeView;

  private View payRecordView;

  private View guardRecordView;

  private View jfRecordView;

  private View subscribeView;

  @UiThread
  public MyKubiActivity_ViewBinding(MyKubiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyKubiActivity_ViewBinding(final MyKubiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, and
    // the message names the field or method.
    target.mKubiNumTv = Utils.findRequiredViewAsType(source, R.id.tv_kubi_num, "field 'mKubiNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chargerecord, "method 'onViewClicked'");
    chargeRecordView = view;
    view.setOnClickListener(new MyKubiClickListener(this, target));
    view = Utils.findRequiredView(source, com.quatetix.reader.R.id.btn_charge, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new MyKubiActivityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_payrecord, "method 'onViewClicked'");
    payRecordView = view;
    view.setOnClickListener(new MyKubiSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_guardrecord, "method 'onViewClicked'");
    guardRecordView = view;
    view.setOnClickListener(new MyKubiThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_jfrecord, "method 'onViewClicked'");
    jfRecordView = view;
    view.setOnClickListener(new MyKubiFourthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_subscribe, "method 'onViewClicked'");
    subscribeView = view;
    view.setOnClickListener(new MyKubiFifthClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyKubiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails on the check above instead of touching
    // views that were already nulled.
    this.target = null;

    target.mKubiNumTv = null;

    // Each listener is set to null before its field is dropped, so the views no longer reach the
    // activity after unbind.
    chargeRecordView.setOnClickListener(null);
    chargeRecordView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    payRecordView.setOnClickListener(null);
    payRecordView = null;
    guardRecordView.setOnClickListener(null);
    guardRecordView = null;
    jfRecordView.setOnClickListener(null);
    jfRecordView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
