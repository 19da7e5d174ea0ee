/*
 * Wires the share sheet's views to ShareDialogFragment. It sets the fragment's mContentView field
 * and gives each of the seven tappable views its own debounced listener. Each listener passes the
 * tapped view to onViewClicked, which branches on the view id. The seven views are held in fields
 * so that unbind can remove their listeners later. Construction throws if any id is missing from
 * the source view. unbind throws if it is called twice; otherwise it clears the fragment's field
 * and every listener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View wechatView;

  private View pyqView;

  private View weiboView;

  private View qzoneView;

  private View qqView;

  private View collectView;

  private View backgroundView;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // A field binding with no listener attached; unbind sets it back to null on the fragment.
    target.mContentView = Utils.findRequiredView(source, R.id.rl_dialog_bg, "field 'mContentView'");
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq, "method 'onViewClicked'");
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "method 'onViewClicked'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qzone, "method 'onViewClicked'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background view uses the same handler, and onViewClicked dismisses the sheet for this
    // id.
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
    backgroundView = view;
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
    // Read into a local before the field is cleared, so the fragment's mContentView can still be
    // reset below.
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;

    // Each anonymous listener holds the fragment, so detaching it from its view drops that
    // reference before the view field is cleared.
    wechatView.setOnClickListener(null);
    wechatView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
