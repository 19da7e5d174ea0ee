/*
 * Connects ReaderSettingDialog's four bound view fields to views found by id, and sets them back
 * to null on unbind. When no root is given, the dialog window's decor view is used as the root.
 * Each lookup throws an exception naming the field if its id is missing from the layout.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ReaderSettingDialog_ViewBinding implements Unbinder {
  private ReaderSettingDialog target;

  @UiThread
  public ReaderSettingDialog_ViewBinding(ReaderSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderSettingDialog_ViewBinding(ReaderSettingDialog target, View source) {
    this.target = target;

    target.mSettingView = Utils.findRequiredView(source, R.id.ll_read_setting_menu, "field 'mSettingView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mDotOneView = Utils.findRequiredView(source, R.id.v_dot_one, "field 'mDotOneView'");
    target.mDotTwoView = Utils.findRequiredView(source, R.id.v_dot_two, "field 'mDotTwoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderSettingDialog target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingView = null;
    target.mViewPager = null;
    target.mDotOneView = null;
    target.mDotTwoView = null;
  }
}
