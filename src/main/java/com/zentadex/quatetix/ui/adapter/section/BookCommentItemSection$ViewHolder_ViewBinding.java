/*
 * Wires each view field of a BookCommentItemSection.ViewHolder to its child view by id inside the
 * item layout, and later detaches them. The constructor looks every id up under source and casts
 * it to the field's type, so one missing or mistyped view fails the bind at once rather than on
 * first use. unbind() then clears the same fields so the holder stops referencing the views. The
 * two methods are meant to be called once each, in that order.
 */
package com.zentadex.quatetix.ui.adapter.section;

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

public class BookCommentItemSection$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets this to null, which is how a second unbind is detected.
   */
  private BookCommentItemSection.ViewHolder target;

  @UiThread
  public BookCommentItemSection$ViewHolder_ViewBinding(BookCommentItemSection.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failure shows which field's view was
    // missing or of the wrong type.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", SimpleDraweeView.class);
    target.dressIv = Utils.findRequiredViewAsType(source, R.id.iv_dress, "field 'dressIv'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.followLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'followLevel'", TextView.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vipIv'", ImageView.class);
    target.payLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_level, "field 'payLevelIv'", ImageView.class);
    target.signLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_sign_level, "field 'signLevelIv'", ImageView.class);
    target.fromTv = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'fromTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.picsGv = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'picsGv'", AutoHeightGridView.class);
    target.bookLv = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'bookLv'", AutoHeightListView.class);
    target.replyLv = Utils.findRequiredViewAsType(source, R.id.lv_reply, "field 'replyLv'", AutoHeightListView.class);
    target.moreReplyTv = Utils.findRequiredViewAsType(source, R.id.tv_more_reply, "field 'moreReplyTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCountTv'", TextView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'likeIv'", ImageView.class);
    target.optionIv = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'optionIv'", ImageView.class);
    // divideView is typed as a plain View, so it is found without a cast.
    target.divideView = Utils.findRequiredView(source, R.id.v_divide, "field 'divideView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the rest of the method can
    // still null out the views after this binding is marked cleared.
    BookCommentItemSection.ViewHolder target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.dressIv = null;
    target.nameTv = null;
    target.followLevel = null;
    target.vipIv = null;
    target.payLevelIv = null;
    target.signLevelIv = null;
    target.fromTv = null;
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
