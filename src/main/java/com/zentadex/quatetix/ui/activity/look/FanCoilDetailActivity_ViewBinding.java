/*
 * Wires FanCoilDetailActivity to its layout. The constructor assigns all fifteen view fields from
 * the source root and attaches listener objects to the join button, the my-info row and the ask
 * entry, keeping those three views here. unbind may run once; it nulls every field and detaches
 * the three listeners so the views stop referring to the activity.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.widget.HeaderViewPager;

/**
 * Binds FanCoilDetailActivity's views and its three click handlers (join, ask, my level); unbind
 * releases them.
 */
public class FanCoilDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a second call finds null and throws.
   */
  private FanCoilDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; the next two fields serve the same purpose.
   */
  private View joinView;

  private View questionView;

  private View myInfoView;

  @UiThread
  public FanCoilDetailActivity_ViewBinding(FanCoilDetailActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanCoilDetailActivity_ViewBinding(FanCoilDetailActivity target, View source) {
    this.target = target;
    View view;
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", HeaderViewPager.class);
    // mHeadView, mMyInfoView and mQuestionView are bound as plain View, so any view type is
    // accepted at those ids.
    target.mHeadView = Utils.findRequiredView(source, R.id.ll_header, "field 'mHeadView'");
    target.mFanCoilAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_fan_coil_avatar, "field 'mFanCoilAvatarIv'", SimpleDraweeView.class);
    target.mFanCoilNameTv = Utils.findRequiredViewAsType(source, R.id.tv_fan_coil_name, "field 'mFanCoilNameTv'", TextView.class);
    target.mFanCoilCountTv = Utils.findRequiredViewAsType(source, R.id.tv_fan_coil_count, "field 'mFanCoilCountTv'", TextView.class);
    target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntroTv'", TextView.class);
    // Found once as a View, then cast to TextView for the field, while the same object gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'mJoinTv' and method 'onViewClicked'");
    target.mJoinTv = Utils.castView(view, R.id.tv_join, "field 'mJoinTv'", TextView.class);
    joinView = view;
    // Each of the three clickable views gets its own listener class, and each listener is given
    // both this binding and the activity.
    view.setOnClickListener(new DetailActionClickListener(this, target));
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // ll_my_info needs no cast, so the found view goes straight into the field and also into
    // myInfoView.
    view = Utils.findRequiredView(source, R.id.ll_my_info, "field 'mMyInfoView' and method 'onViewClicked'");
    target.mMyInfoView = view;
    myInfoView = view;
    view.setOnClickListener(new DetailTapListener(this, target));
    target.mMyAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'mMyAvatarIv'", SimpleDraweeView.class);
    target.mMyLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_my_level, "field 'mMyLevelIv'", ImageView.class);
    target.mMyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mMyNameTv'", TextView.class);
    target.mMyGrowthValueTv = Utils.findRequiredViewAsType(source, R.id.tv_my_growth_value, "field 'mMyGrowthValueTv'", TextView.class);
    // The ask entry is bound the same way as the my-info row: an uncast field plus a stored view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_to_question, "field 'mQuestionView' and method 'onViewClicked'");
    target.mQuestionView = view;
    questionView = view;
    view.setOnClickListener(new DetailClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FanCoilDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are detached; the local target keeps the activity
    // in reach until the end.
    target.mScrollableLayout = null;
    target.mHeadView = null;
    target.mFanCoilAvatarIv = null;
    target.mFanCoilNameTv = null;
    target.mFanCoilCountTv = null;
    target.mIntroTv = null;
    target.mJoinTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMyInfoView = null;
    target.mMyAvatarIv = null;
    target.mMyLevelIv = null;
    target.mMyNameTv = null;
    target.mMyGrowthValueTv = null;
    target.mQuestionView = null;

    // Removing the listeners drops their references to the activity and this binding.
    joinView.setOnClickListener(null);
    joinView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
  }
}
