/*
 * Binds the members-only dialog's layout to VipDialogFragment: it fills the content TextView field
 * and gives the backdrop, close button and confirm button their click listeners. Each clickable
 * view is kept in a field so unbind can later remove its listener. The constructor and unbind must
 * pair up: unbind works once per binding.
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
 * Butter Knife binder for dialog_vip. Every id looked up here must exist in that layout.
 */
public class VipDialogFragment_ViewBinding implements Unbinder {
  private VipDialogFragment target;

  /**
   * Kept only so unbind can clear the backdrop's click listener.
   */
  private View rootView;

  /**
   * Kept only so unbind can clear the close button's listener.
   */
  private View closeView;

  /**
   * Kept only so unbind can clear the confirm button's listener.
   */
  private View confirmView;

  @UiThread
  public VipDialogFragment_ViewBinding(final VipDialogFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view is not a TextView, naming the field in the message.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    rootView = view;
    // Each of the three views gets its own listener object, built with this binding and the
    // fragment.
    view.setOnClickListener(new VipDialogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new VipDialogAltClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new VipDialogSecondaryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDialogFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field keeps the fragment from holding a view after its dialog view is gone.
    target.mContentTv = null;

    // Removing the listeners drops each view's reference back to the fragment.
    rootView.setOnClickListener(null);
    rootView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
