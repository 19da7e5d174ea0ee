/*
 * Binds the push dialog's image field and attaches click listeners to the image and close views;
 * unbind removes both and clears the field.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InternalPushDialogFragment_ViewBinding implements Unbinder {
  private InternalPushDialogFragment target;

  private View contentView;

  private View closeView;

  @UiThread
  public InternalPushDialogFragment_ViewBinding(final InternalPushDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The image view is both a field and a click target, so it is looked up once and then cast,
    // which throws if it is not a SimpleDraweeView.
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'mContentIv' and method 'onViewClicked'");
    target.mContentIv = Utils.castView(view, R.id.iv_content, "field 'mContentIv'", SimpleDraweeView.class);
    contentView = view;
    // The image and close views get separate listener objects; both lead to the fragment's single
    // onViewClicked.
    view.setOnClickListener(new InternalPushImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new InternalPushCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalPushDialogFragment target = this.target;
    // A second unbind fails fast, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentIv = null;

    // The listeners are detached so the views no longer reference the fragment.
    contentView.setOnClickListener(null);
    contentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
