/*
 * Connects BookshelfInfoDialogFragment's annotated fields and click handling to the views inside
 * source, and undoes that in unbind. The constructor looks up each required view, writes it into
 * the fragment's field and attaches one listener object per clickable view. Each listener is given
 * this binding and the target. The five View fields keep those clickable views so that unbind can
 * detach their listeners later. unbind may run only once: it nulls the target's fields and the
 * stored views, and a second call throws.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookshelfInfoDialogFragment_ViewBinding implements Unbinder {
  private BookshelfInfoDialogFragment target;

  /**
   * Holds the view found for R.id.empty_view. The fields below hold btn_book_detail, tv_sign,
   * tv_delete and tv_share, in that order.
   */
  private View view2131296551;

  private View view2131296419;

  private View view2131297804;

  private View view2131297592;

  private View view2131297803;

  @UiThread
  public BookshelfInfoDialogFragment_ViewBinding(BookshelfInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source, so a layout without these ids cannot be bound.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", SimpleDraweeView.class);
    target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookNameTv'", TextView.class);
    target.mBookAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'mBookAuthorTv'", TextView.class);
    target.mLastchapterTv = Utils.findRequiredViewAsType(source, R.id.tv_lastchapter, "field 'mLastchapterTv'", TextView.class);
    // tv_sign is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mSignTv' and method 'onViewClicked'");
    target.mSignTv = Utils.castView(view, R.id.tv_sign, "field 'mSignTv'", TextView.class);
    view2131297804 = view;
    view.setOnClickListener(new BookshelfInfoDialogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onViewClicked'");
    view2131296551 = view;
    view.setOnClickListener(new BookshelfInfoDialogAltClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_book_detail, "method 'onViewClicked'");
    view2131296419 = view;
    view.setOnClickListener(new BookshelfInfoDialogSecondaryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131297592 = view;
    view.setOnClickListener(new BookshelfInfoDialogTertiaryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131297803 = view;
    view.setOnClickListener(new BookshelfInfoDialogQuaternaryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfInfoDialogFragment target = this.target;
    // Clearing target first makes a repeat call fail here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mBookNameTv = null;
    target.mBookAuthorTv = null;
    target.mLastchapterTv = null;
    target.mSignTv = null;

    view2131297804.setOnClickListener(null);
    view2131297804 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;
    view2131297803.setOnClickListener(null);
    view2131297803 = null;
  }
}
