/*
 * Assigns the seven views that BookActivenessActivity declares with @BindView, looking each up by
 * id in the source view, and clears them again in unbind. No listeners are set here, so unbinding
 * only drops references.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;

public class BookActivenessActivity_ViewBinding implements Unbinder {
  private BookActivenessActivity target;

  @UiThread
  public BookActivenessActivity_ViewBinding(BookActivenessActivity target) {
    // Binds against the window's decor view, which holds the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivenessActivity_ViewBinding(BookActivenessActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has the wrong type; the quoted field
    // name appears in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // mMyInfoView is bound as a plain View, so unlike the other lookups no type check is made for
    // it.
    target.mMyInfoView = Utils.findRequiredView(source, R.id.cl_my_info, "field 'mMyInfoView'");
    target.mMyAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'mMyAvatarIv'", SimpleDraweeView.class);
    target.mMyLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_my_level, "field 'mMyLevelTv'", TextView.class);
    target.mMyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mMyNameTv'", TextView.class);
    target.mMyLevelValueTv = Utils.findRequiredViewAsType(source, R.id.tv_my_level_value, "field 'mMyLevelValueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivenessActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMyInfoView = null;
    target.mMyAvatarIv = null;
    target.mMyLevelTv = null;
    target.mMyNameTv = null;
    target.mMyLevelValueTv = null;
  }
}
