/*
 * Connects MemberActivity to its layout by looking up the avatar, membership icon, name,
 * membership date and plan list views into the activity's bound fields. Each lookup is required,
 * so a missing view makes binding throw. No click listeners are set here, because plan clicks are
 * wired in the activity itself. unbind clears the target and all five fields, and calling it a
 * second time throws IllegalStateException.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.AutoHeightListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mHeadIv'", SimpleDraweeView.class);
    target.mMemberIv = Utils.findRequiredViewAsType(source, R.id.iv_memeber, "field 'mMemberIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mMemberDateTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'mMemberDateTv'", TextView.class);
    target.mMemberLv = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'mMemberLv'", AutoHeightListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mMemberIv = null;
    target.mNameTv = null;
    target.mMemberDateTv = null;
    target.mMemberLv = null;
  }
}
