/*
 * Fills a CommunityDetailReplyAdapter.CommunityReplyHolder with the fifteen views of a reply row,
 * each found by id in the row. Thirteen are required lookups that throw when the view is absent or
 * of the wrong class; hostTv and floorTv are optional and stay null if their ids are missing.
 * unbind nulls every field and the stored target, so it can run only once.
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
import com.zentadex.quatetix.widget.AutoHeightGridView;
import com.zentadex.quatetix.widget.AutoHeightListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityDetailReplyAdapter$CommunityReplyHolder_ViewBinding implements Unbinder {
  private CommunityDetailReplyAdapter.CommunityReplyHolder target;

  @UiThread
  public CommunityDetailReplyAdapter$CommunityReplyHolder_ViewBinding(
      CommunityDetailReplyAdapter.CommunityReplyHolder target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", SimpleDraweeView.class);
    target.dressIv = Utils.findRequiredViewAsType(source, R.id.iv_dress, "field 'dressIv'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    // An optional lookup returns null instead of throwing, which is why hostTv and floorTv carry
    // @Nullable in the holder.
    target.hostTv = Utils.findOptionalViewAsType(source, R.id.tv_host, "field 'hostTv'", TextView.class);
    target.floorTv = Utils.findOptionalViewAsType(source, R.id.tv_floor, "field 'floorTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.picsGv = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'picsGv'", AutoHeightGridView.class);
    target.bookLv = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'bookLv'", AutoHeightListView.class);
    target.replyLv = Utils.findRequiredViewAsType(source, R.id.lv_reply, "field 'replyLv'", AutoHeightListView.class);
    target.moreReplyTv = Utils.findRequiredViewAsType(source, R.id.tv_more_reply, "field 'moreReplyTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCountTv'", TextView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'likeIv'", ImageView.class);
    target.optionIv = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'optionIv'", ImageView.class);
    // divideView is stored as a plain View, so only its presence is checked, not its class.
    target.divideView = Utils.findRequiredView(source, R.id.v_divide, "field 'divideView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailReplyAdapter.CommunityReplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind hit the exception above.
    this.target = null;

    target.headIv = null;
    target.dressIv = null;
    target.nameTv = null;
    target.hostTv = null;
    target.floorTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.picsGv = null;
    target.bookLv = null;
    target.replyLv = null;
    target.moreReplyTv = null;
    target.likeCountTv = null;
    target.likeIv = null;
    target.optionIv = null;
    target.divideView = null;
  }
}
