/*
 * Binds the subscribe dialog fragment's views by id and attaches a separate click listener to each
 * clickable view: the member, auto-subscribe and operate buttons and the empty area. Each
 * clickable view is kept in its own field so that unbind, after nulling the fragment's fields, can
 * detach exactly the listeners set here. unbind clears the target before anything else, so calling
 * it twice throws.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ListenSubscribeDialogFragment_ViewBinding implements Unbinder {
  private ListenSubscribeDialogFragment target;

  private View openMemberView;

  private View autoSubscribeView;

  private View operateView;

  private View emptyView;

  @UiThread
  public ListenSubscribeDialogFragment_ViewBinding(final ListenSubscribeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    target.mSubscribeTv = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_label, "field 'mSubscribeTv'", TextView.class);
    // Fetched once as a plain View so the same object can be cast for the fragment field and also
    // kept for listener removal. castView fails at bind time if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_open_member, "field 'mOpenMemberTv' and method 'onViewClicked'");
    target.mOpenMemberTv = Utils.castView(view, R.id.btn_open_member, "field 'mOpenMemberTv'", TextView.class);
    openMemberView = view;
    view.setOnClickListener(new ListenSubscribeOpenMemberClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_auto_subscribe, "field 'mAutoSubscribeBtn' and method 'onViewClicked'");
    target.mAutoSubscribeBtn = Utils.castView(view, R.id.btn_auto_subscribe, "field 'mAutoSubscribeBtn'", ImageButton.class);
    autoSubscribeView = view;
    view.setOnClickListener(new ListenSubscribeAutoSubscribeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_operate, "field 'mOperateBtn' and method 'onViewClicked'");
    target.mOperateBtn = Utils.castView(view, R.id.btn_operate, "field 'mOperateBtn'", TextView.class);
    operateView = view;
    view.setOnClickListener(new ListenSubscribeOperateClickListener(this, target));
    // The empty area has no field in the fragment and is kept here only so its listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onViewClicked'");
    emptyView = view;
    view.setOnClickListener(new ListenSubscribeEmptyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenSubscribeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mBalanceTv = null;
    target.mSubscribeTv = null;
    target.mOpenMemberTv = null;
    target.mAutoSubscribeBtn = null;
    target.mOperateBtn = null;

    // Detaching each listener stops these views from calling into the fragment after its fields
    // have been cleared.
    openMemberView.setOnClickListener(null);
    openMemberView = null;
    autoSubscribeView.setOnClickListener(null);
    autoSubscribeView = null;
    operateView.setOnClickListener(null);
    operateView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
