/*
 * Connects JoyBeanActivity to its layout: the bean count view is looked up into mBeanTv, and the
 * how-to-get view gets a JoyBeanClickListener that leads to onViewClicked. unbind reverses this by
 * clearing the target, the field and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class JoyBeanActivity_ViewBinding implements Unbinder {
  private JoyBeanActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View howGetView;

  @UiThread
  public JoyBeanActivity_ViewBinding(JoyBeanActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoyBeanActivity_ViewBinding(final JoyBeanActivity target, View source) {
    this.target = target;

    View view;
    target.mBeanTv = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'mBeanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_howget, "method 'onViewClicked'");
    howGetView = view;
    view.setOnClickListener(new JoyBeanClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    JoyBeanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeanTv = null;

    howGetView.setOnClickListener(null);
    howGetView = null;
  }
}
