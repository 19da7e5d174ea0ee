/*
 * Binds the character dialog's avatar, name field and confirm view to the fragment. The avatar,
 * confirm and close views each get their own listener object, and the binding keeps those views so
 * unbind can detach the listeners. findRequiredView throws if any id is missing from the layout.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoryModifyCharacterDialogFragment_ViewBinding implements Unbinder {
  private StoryModifyCharacterDialogFragment target;

  private View avatarView;

  private View confirmView;

  private View closeView;

  @UiThread
  public StoryModifyCharacterDialogFragment_ViewBinding(StoryModifyCharacterDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", SimpleDraweeView.class);
    avatarView = view;
    view.setOnClickListener(new StoryModifyCharacterClickListener(this, target));
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = view;
    confirmView = view;
    view.setOnClickListener(new StoryModifyCharacterAltClickListener(this, target));
    // The close view is only clicked and has no fragment field, so it is held only here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new StoryModifyCharacterSecondaryClickListener(this, target));
  }

  /**
   * Throws if called a second time; otherwise it nulls the three fragment fields and removes all
   * three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoryModifyCharacterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNameEt = null;
    target.mConfirmView = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
