/*
 * Binds the four inputs of ExchangeJoyProductDialogFragment and routes taps on tv_commit through
 * ExchangeJoyProductClickListener. unbind clears both the inputs and the listener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Butter Knife binder for dialog_exchange_joy_product. Every id looked up here must exist in that
 * layout.
 */
public class ExchangeJoyProductDialogFragment_ViewBinding implements Unbinder {
  private ExchangeJoyProductDialogFragment target;

  private View commitView;

  @UiThread
  public ExchangeJoyProductDialogFragment_ViewBinding(final ExchangeJoyProductDialogFragment target, View source) {
    this.target = target;

    View view;
    // All four inputs are required even though initViews hides some of them by type. Changing
    // visibility does not remove a view, so each id must still be in the layout.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new ExchangeJoyProductClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeJoyProductDialogFragment target = this.target;
    // target is cleared first, so calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mNameEt = null;
    target.mAddressEt = null;
    target.mEmailEt = null;

    // Removing the listener drops the view's hold on this binding and on the fragment.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
