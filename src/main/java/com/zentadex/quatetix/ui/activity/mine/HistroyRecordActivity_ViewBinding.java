/*
 * Looks up the history screen's tab bar and its error and operation text views in a view tree and
 * stores them on the activity's fields; unbind nulls them again. The constructor must run before
 * the activity uses those fields, and unbind may run only once.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.flyco.tablayout.CommonTabLayout;

public class HistroyRecordActivity_ViewBinding implements Unbinder {
  private HistroyRecordActivity target;

  @UiThread
  public HistroyRecordActivity_ViewBinding(HistroyRecordActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistroyRecordActivity_ViewBinding(HistroyRecordActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErrorTv'", TextView.class);
    target.mOperationTv = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mOperationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistroyRecordActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mErrorTv = null;
    target.mOperationTv = null;
  }
}
