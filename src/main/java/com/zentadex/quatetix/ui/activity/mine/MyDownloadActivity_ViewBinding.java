/*
 * Connects MyDownloadActivity to its layout: the navigation bar, tab strip, storage text and pager
 * are looked up into the activity's fields. The back icon gets a MyDownloadClickListener that
 * leads to onViewClicked. Each lookup is required, so a missing view makes binding throw. unbind
 * clears the target, the four fields and the back icon's listener; a second call throws
 * IllegalStateException because the target is already null.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyDownloadActivity_ViewBinding implements Unbinder {
  private MyDownloadActivity target;

  /**
   * Kept so unbind can detach the listener set on the back icon.
   */
  private View backView;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigationView = Utils.findRequiredView(source, R.id.rl_navigation, "field 'mNavigationView'");
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabStrip'", SlidingTabLayout.class);
    target.mAvailableStorageTv = Utils.findRequiredViewAsType(source, R.id.tv_available_storage, "field 'mAvailableStorageTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new MyDownloadClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
    target.mTabStrip = null;
    target.mAvailableStorageTv = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
