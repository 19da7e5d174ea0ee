/*
 * Binds the read box fragment's background image field and sends debounced clicks on the close
 * button to onViewClicked, which takes no view argument. unbind clears the field and the listener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReadBoxDialogFragment_ViewBinding implements Unbinder {
  private ReadBoxDialogFragment target;

  private View viewClose;

  @UiThread
  public ReadBoxDialogFragment_ViewBinding(ReadBoxDialogFragment target, View source) {
    this.target = target;
    View view;
    // Fails if iv_bg is missing or is not a SimpleDraweeView.
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBgIv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadBoxDialogFragment target = this.target;
    // A second unbind throws; the close view reference is kept only so its listener can be removed
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBgIv = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
