/*
 * ButterKnife binding that fills CommonFooterView's text view from the source view and clears it
 * in unbind(). The lookup throws if tv_text is missing or is not a TextView, and a second unbind()
 * throws because the first sets target to null.
 */
package com.zentadex.quatetix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class CommonFooterView_ViewBinding implements Unbinder {
  private CommonFooterView target;

  @UiThread
  public CommonFooterView_ViewBinding(CommonFooterView target) {
    this(target, target);
  }

  @UiThread
  public CommonFooterView_ViewBinding(CommonFooterView target, View source) {
    this.target = target;

    target.mTextTv = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTv = null;
  }
}
