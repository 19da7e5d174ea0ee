/*
 * Connects ReaderShareDialogFragment's bound fields and click handlers to the views in source.
 * Each lookup throws an exception naming the field or method when its id is missing, and typed
 * lookups also check the view's class. The two background buttons both call onBgViewClicked, and
 * the cancel and share buttons both call onViewClicked, which tells them apart by view id. Clicks
 * pass through ButterKnife's DebouncingOnClickListener, which drops a click that arrives before
 * the main thread has finished with the previous one. unbind nulls every field and detaches the
 * four listeners.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReaderShareDialogFragment_ViewBinding implements Unbinder {
  private ReaderShareDialogFragment target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View whiteBgView;
  private View blackBgView;
  private View cancelView;
  private View shareView;

  @UiThread
  public ReaderShareDialogFragment_ViewBinding(final ReaderShareDialogFragment target,
      View source) {
    this.target = target;

    // Reused for each button: it is found once, cast into its field where there is one, and then
    // given its click listener.
    View view;
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHeadIv'", SimpleDraweeView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookNameTv'", TextView.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQrCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_bg_white, "field 'mWhiteBgBtn' and method 'onBgViewClicked'");
    target.mWhiteBgBtn = Utils.castView(view, R.id.btn_bg_white, "field 'mWhiteBgBtn'", Button.class);
    whiteBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bg_black, "field 'mBlackBgBtn' and method 'onBgViewClicked'");
    target.mBlackBgBtn = Utils.castView(view, R.id.btn_bg_black, "field 'mBlackBgBtn'", Button.class);
    blackBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgViewClicked(p0);
      }
    });
    // Cancel and share have no field on the fragment; only cancelView and shareView hold them.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderShareDialogFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mUserHeadIv = null;
    target.mUserNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mBookNameTv = null;
    target.mQrCodeIv = null;
    target.mWhiteBgBtn = null;
    target.mBlackBgBtn = null;

    // Removing the listeners means the views no longer hold the fragment through them.
    whiteBgView.setOnClickListener(null);
    whiteBgView = null;
    blackBgView.setOnClickListener(null);
    blackBgView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
