/*
 * ButterKnife binding that looks up each view of a followed-book row and assigns it to the
 * matching field of the holder. On unbind it clears those fields again. The constructor runs when
 * the holder binds itself, and unbind may succeed only once per binding.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FollowBookListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private FollowBookListAdapter.ItemViewHolder target;

  @UiThread
  public FollowBookListAdapter$ItemViewHolder_ViewBinding(FollowBookListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, naming the field in the
    // message, so the layout and the holder must stay in step.
    target.contentView = Utils.findRequiredView(source, R.id.rl_content, "field 'contentView'");
    // The typed variant also casts the view and fails if it is not of the given class.
    target.mSelectOptionIv = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mSelectOptionIv'", ImageView.class);
    target.bookCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'bookCoverIv'", SimpleDraweeView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'bookNameTv'", TextView.class);
    target.updateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'updateTimeTv'", TextView.class);
    target.bookTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_booktype, "field 'bookTypeTv'", TextView.class);
    target.updateChapterTv = Utils.findRequiredViewAsType(source, R.id.tv_update_chapter, "field 'updateChapterTv'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mSignTv'", TextView.class);
    target.mBadgeView = Utils.findRequiredView(source, R.id.view_badge, "field 'mBadgeView'");
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mDeleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the field can be cleared before the views are released.
    FollowBookListAdapter.ItemViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the holder object lives on.
    target.contentView = null;
    target.mSelectOptionIv = null;
    target.bookCoverIv = null;
    target.bookNameTv = null;
    target.updateTimeTv = null;
    target.bookTypeTv = null;
    target.updateChapterTv = null;
    target.mSignTv = null;
    target.mBadgeView = null;
    target.mDeleteBtn = null;
  }
}
