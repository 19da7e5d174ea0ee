/*
 * Wires FanCoilListenAnswerDialogFragment to its layout. The price text is written into the
 * fragment, and root_view, close, cancel and buy each get their own listener object. Each of these
 * views is kept in a field so that unbind can detach its listener later.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Butter Knife binder for dialog_fan_coil_listen_answer. Every id looked up here must exist in
 * that layout.
 */
public class FanCoilListenAnswerDialogFragment_ViewBinding implements Unbinder {
  private FanCoilListenAnswerDialogFragment target;

  private View rootView;

  private View closeView;

  private View cancelView;

  private View buyView;

  @UiThread
  public FanCoilListenAnswerDialogFragment_ViewBinding(final FanCoilListenAnswerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    // The description strings are used only in Butter Knife's error message when a required id is
    // not found under source.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new FanCoilAnswerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new FanCoilListenAnswerFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new FanCoilListenAnswerSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new FanCoilListenAnswerThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FanCoilListenAnswerDialogFragment target = this.target;
    // Nulling target first makes a second unbind throw here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceTv = null;

    // Detaching each listener drops the view's reference to that listener, and through it to this
    // binding and the fragment. The field is then cleared.
    rootView.setOnClickListener(null);
    rootView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
