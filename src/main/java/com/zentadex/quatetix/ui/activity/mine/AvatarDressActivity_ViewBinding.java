/*
 * ButterKnife binding that assigns AvatarDressActivity's bound fields from a source view and wires
 * its two clickable views to onViewClicked. Each required lookup fails with an exception when an
 * id is missing or the view has the wrong type. unbind nulls the fields and removes both
 * listeners, and may run only once.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;

public class AvatarDressActivity_ViewBinding implements Unbinder {
  private AvatarDressActivity target;

  /**
   * The two clicked views are kept only so unbind can detach their listeners.
   */
  private View setNowView;

  private View openMemberView;

  @UiThread
  public AvatarDressActivity_ViewBinding(AvatarDressActivity target) {
    // The window's decor view is used as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarDressActivity_ViewBinding(final AvatarDressActivity target, View source) {
    this.target = target;

    View view;
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHeadIv'", SimpleDraweeView.class);
    target.mDressIv = Utils.findRequiredViewAsType(source, R.id.iv_dress, "field 'mDressIv'", SimpleDraweeView.class);
    // A single lookup serves both the field and the click listener; castView then checks the
    // Button type.
    view = Utils.findRequiredView(source, R.id.btn_set_now, "field 'mSetNowBtn' and method 'onViewClicked'");
    target.mSetNowBtn = Utils.castView(view, R.id.btn_set_now, "field 'mSetNowBtn'", Button.class);
    setNowView = view;
    view.setOnClickListener(new SetNowClickListener(this, target));
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mPromptTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The open-member view has no field and is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_open_member, "method 'onViewClicked'");
    openMemberView = view;
    view.setOnClickListener(new OpenMemberClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarDressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind call hit the guard above.
    this.target = null;

    target.mUserHeadIv = null;
    target.mDressIv = null;
    target.mSetNowBtn = null;
    target.mPromptTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    setNowView.setOnClickListener(null);
    setNowView = null;
    openMemberView.setOnClickListener(null);
    openMemberView = null;
  }
}
