/*
 * Binds BookTaskCenterActivity's six view fields from a root view and attaches the ranking-detail
 * button's click listener; unbind nulls the fields and detaches the listener. The one-argument
 * constructor uses the window's decor view as the root. Every lookup is required, so a missing id
 * fails during binding. Because target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookTaskCenterActivity_ViewBinding implements Unbinder {
  private BookTaskCenterActivity target;

  /**
   * Kept so that unbind can remove the listener set on the ranking-detail button.
   */
  private View rankingDetailView;

  @UiThread
  public BookTaskCenterActivity_ViewBinding(BookTaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTaskCenterActivity_ViewBinding(final BookTaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mActivityTv = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mActivityTv'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar_updown, "field 'mProgressbar'", ProgressBar.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevelTv'", TextView.class);
    // Bound as a plain View, so no type check is applied to it.
    target.mFollowView = Utils.findRequiredView(source, R.id.rl_follow_level, "field 'mFollowView'");
    view = Utils.findRequiredView(source, R.id.btn_ranking_detail, "method 'onViewClicked'");
    rankingDetailView = view;
    // The listener receives both this binding and the activity.
    view.setOnClickListener(new BookTaskCenterActivityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mActivityTv = null;
    target.mProgressbar = null;
    target.mLevelTv = null;
    target.mFollowView = null;

    rankingDetailView.setOnClickListener(null);
    rankingDetailView = null;
  }
}
