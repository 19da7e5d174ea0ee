/*
 * ButterKnife binding that writes CommonHeaderView's title and "more" text views into its fields
 * and nulls them in unbind(). Each lookup throws if its id is missing or is not a TextView.
 * unbind() throws on a second call, because the first call clears target before nulling the
 * fields.
 */
package com.zentadex.quatetix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class CommonHeaderView_ViewBinding implements Unbinder {
  private CommonHeaderView target;

  @UiThread
  public CommonHeaderView_ViewBinding(CommonHeaderView target) {
    this(target, target);
  }

  @UiThread
  public CommonHeaderView_ViewBinding(CommonHeaderView target, View source) {
    this.target = target;

    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mClassNameTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassNameTv = null;
    target.mMoreTv = null;
  }
}
