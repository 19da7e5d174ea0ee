/*
 * Looks up the exchange screen's two text views and its change button in a view tree and stores
 * them on the activity, then clears them in unbind. The constructor must run first: it fills the
 * activity's fields and wires the button to a debounced listener. Unbind may run only once; it
 * nulls the fields and removes the listener.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ExchangeDialyJoyBeanProductActivity_ViewBinding implements Unbinder {
  private ExchangeDialyJoyBeanProductActivity target;

  private View viewTvChange;

  @UiThread
  public ExchangeDialyJoyBeanProductActivity_ViewBinding(ExchangeDialyJoyBeanProductActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDialyJoyBeanProductActivity_ViewBinding(final ExchangeDialyJoyBeanProductActivity target, View source) {
    this.target = target;

    View view;
    target.mBeanNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bean_num, "field 'mBeanNumTv'", TextView.class);
    target.mRulesTv = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'mRulesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    viewTvChange = view;
    view.setOnClickListener(new ExchangeDailyJoyBeanClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDialyJoyBeanProductActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeanNumTv = null;
    target.mRulesTv = null;

    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
  }
}
