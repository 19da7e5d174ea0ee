/*
 * Fills the four view fields of a CommunityDetailBookAdapter.ViewHolder by looking each one up by
 * id in the inflated book row, and unbind later clears them. The constructor must run first;
 * unbind then works only once, because it drops the stored target and a second call finds it null
 * and throws.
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

public class CommunityDetailBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityDetailBookAdapter.ViewHolder target;

  @UiThread
  public CommunityDetailBookAdapter$ViewHolder_ViewBinding(
      CommunityDetailBookAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the row has no view with this id or the view is not of the given
    // class, and the quoted field name goes into that error message, so a layout change fails at
    // bind time.
    target.bookCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'bookCoverIv'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'nameTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.tv_item_author, "field 'authorTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_add_book_item_delete, "field 'deleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailBookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeated unbind stops at the null
    // check above.
    this.target = null;

    target.bookCoverIv = null;
    target.nameTv = null;
    target.authorTv = null;
    target.deleteIv = null;
  }
}
