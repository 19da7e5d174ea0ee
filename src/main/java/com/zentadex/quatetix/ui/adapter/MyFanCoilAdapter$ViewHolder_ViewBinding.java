/*
 * Finds the five views of one fan-coil row by id inside the inflated row and stores them in the
 * holder's fields, and unbind later sets those fields back to null. Each lookup throws if the id
 * is absent or the view has another type, and the message names the field.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFanCoilAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFanCoilAdapter.ViewHolder target;

  @UiThread
  public MyFanCoilAdapter$ViewHolder_ViewBinding(MyFanCoilAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mLevelIv'", ImageView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
    target.mExtraTv = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mExtraTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFanCoilAdapter.ViewHolder target = this.target;
    // Only one unbind per binding is allowed: the first call clears target, so a second call ends
    // here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mLevelIv = null;
    target.mAuthorTv = null;
    target.mExtraTv = null;
  }
}
