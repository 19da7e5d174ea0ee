/*
 * ButterKnife view binding for BookVerticalView: the constructor looks up the cover image and the
 * two text views in the source view and writes them into the target's fields, and unbind() clears
 * them again. Each lookup throws if its id is absent or has another type, and a second unbind()
 * throws because the first sets target to null.
 */
package com.zentadex.quatetix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookVerticalView_ViewBinding implements Unbinder {
  private BookVerticalView target;

  @UiThread
  public BookVerticalView_ViewBinding(BookVerticalView target) {
    this(target, target);
  }

  @UiThread
  public BookVerticalView_ViewBinding(BookVerticalView target, View source) {
    this.target = target;

    target.mBookcoverIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'mBookcoverIv'", SimpleDraweeView.class);
    target.mBooknameTv = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'mBooknameTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookVerticalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookcoverIv = null;
    target.mBooknameTv = null;
    target.mAuthorTv = null;
  }
}
