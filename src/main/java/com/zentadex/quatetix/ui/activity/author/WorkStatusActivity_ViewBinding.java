/*
 * ButterKnife view binding for WorkStatusActivity: the constructor finds the publish image and the
 * two status rows in the given view tree, stores them on the activity, and attaches debounced
 * listeners that route clicks on both rows to onViewClicked(View). unbind() clears the fields and
 * listeners and may run only once.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class WorkStatusActivity_ViewBinding implements Unbinder {
  private WorkStatusActivity target;

  private View viewNoEnd;

  private View viewEnd;

  @UiThread
  public WorkStatusActivity_ViewBinding(WorkStatusActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkStatusActivity_ViewBinding(final WorkStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tvPub = Utils.findRequiredViewAsType(source, R.id.tv_pub, "field 'tvPub'", ImageView.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_no_end, "field 'mNoEndView' and method 'onViewClicked'");
    target.mNoEndView = Utils.castView(view, R.id.rl_no_end, "field 'mNoEndView'", RelativeLayout.class);
    // The raw view is kept so unbind can detach its listener later.
    viewNoEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end, "field 'mEndView' and method 'onViewClicked'");
    target.mEndView = Utils.castView(view, R.id.rl_end, "field 'mEndView'", RelativeLayout.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStatusActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPub = null;
    target.mNoEndView = null;
    target.mEndView = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewNoEnd.setOnClickListener(null);
    viewNoEnd = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
  }
}
