/*
 * Looks up every view a community post row needs and stores each one into the matching holder
 * field at construction, then nulls the same fields in unbind. Each lookup is required, so the row
 * layout must contain all fourteen ids with the listed types, or construction throws.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityIndexSection$CommunityItemViewHoleder_ViewBinding implements Unbinder {
  private CommunityIndexSection.CommunityItemViewHoleder target;

  @UiThread
  public CommunityIndexSection$CommunityItemViewHoleder_ViewBinding(
      CommunityIndexSection.CommunityItemViewHoleder target, View source) {
    this.target = target;

    // The row root is fetched with no type check, since the field is a plain View.
    target.rootView = Utils.findRequiredView(source, R.id.item_root_view, "field 'rootView'");
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headerIv'", SimpleDraweeView.class);
    target.dressIv = Utils.findRequiredViewAsType(source, R.id.iv_dress, "field 'dressIv'", SimpleDraweeView.class);
    target.payLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_level, "field 'payLevelIv'", ImageView.class);
    // vipTv is bound as an ImageView; the section sets its image resource, so the type here must
    // stay in step with the holder field.
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vipTv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.newTv = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'newTv'", TextView.class);
    target.lookTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'lookTimeTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentTv'", TextView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'likeTv'", TextView.class);
    // The picture grid is the last lookup; adding a field means adding both a lookup here and a
    // matching null in unbind.
    target.picsGv = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'picsGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityIndexSection.CommunityItemViewHoleder target = this.target;
    // A second unbind fails here because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.headerIv = null;
    target.dressIv = null;
    target.payLevelIv = null;
    target.vipTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.newTv = null;
    target.lookTimeTv = null;
    target.commentTv = null;
    target.likeTv = null;
    target.picsGv = null;
  }
}
