/*
 * Wires the five views of a horizontal channel book item into the matching ViewHolder fields, and
 * clears them again on unbind. The constructor looks each view up by id inside the item's root
 * view and assigns it to the target. Unbind nulls the same fields and works only once per binding.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelBookHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelBookHorizontalAdapter.ViewHolder target;

  @UiThread
  public ChannelBookHorizontalAdapter$ViewHolder_ViewBinding(ChannelBookHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent from the layout or
    // the view has a different type.
    target.mBookCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'mBookCoverIv'", SimpleDraweeView.class);
    target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'mBookNameTv'", TextView.class);
    target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntroTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
    target.mChapterTv = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mChapterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelBookHorizontalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind stops at the check above.
    this.target = null;

    target.mBookCoverIv = null;
    target.mBookNameTv = null;
    target.mIntroTv = null;
    target.mAuthorTv = null;
    target.mChapterTv = null;
  }
}
