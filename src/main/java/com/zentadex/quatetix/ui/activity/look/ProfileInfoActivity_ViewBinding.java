/*
 * Connects ProfileInfoActivity to its layout by looking up twelve views by id and storing each in
 * the matching activity field. There are no click listeners here: the activity wires its own
 * toolbar and app bar listeners. Each lookup throws if its id is missing or the view is not of the
 * expected type, and the quoted field name in the call is what that error reports. unbind clears
 * every field exactly once and drops the reference to the activity.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class ProfileInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which is how a repeated unbind is
   * detected.
   */
  private ProfileInfoActivity target;

  @UiThread
  public ProfileInfoActivity_ViewBinding(ProfileInfoActivity target) {
    // Without an explicit root, every id is searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileInfoActivity_ViewBinding(ProfileInfoActivity target, View source) {
    this.target = target;

    // These lookups run in the constructor, so the layout must already be set on the activity when
    // the binding is created.
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHeadIv'", SimpleDraweeView.class);
    target.mDressIv = Utils.findRequiredViewAsType(source, R.id.iv_dress, "field 'mDressIv'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPaylevelIv = Utils.findRequiredViewAsType(source, R.id.iv_paylevel, "field 'mPaylevelIv'", ImageView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mVipIv'", ImageView.class);
    target.mJointimeTv = Utils.findRequiredViewAsType(source, R.id.tv_jointime, "field 'mJointimeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileInfoActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.mUserHeadIv = null;
    target.mDressIv = null;
    target.mNameTv = null;
    target.mPaylevelIv = null;
    target.mVipIv = null;
    target.mJointimeTv = null;
    target.mTitleTv = null;
    target.collapsingToolbar = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
  }
}
