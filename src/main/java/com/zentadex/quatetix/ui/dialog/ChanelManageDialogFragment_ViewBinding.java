/*
 * Connects ChanelManageDialogFragment's root view, RecyclerView and close button to the views
 * inside source, and releases them in unbind. The close button is kept in view2131296425 so that
 * unbind can remove its click listener. unbind may run only once and throws if it is called again.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ChanelManageDialogFragment_ViewBinding implements Unbinder {
  private ChanelManageDialogFragment target;

  private View view2131296425;

  @UiThread
  public ChanelManageDialogFragment_ViewBinding(ChanelManageDialogFragment target, View source) {
    this.target = target;

    View view;
    // Missing ids fail here with an IllegalStateException, so the layout must contain rl_root,
    // recyclerView and btn_close.
    target.mRootView = Utils.findRequiredView(source, R.id.rl_root, "field 'mRootView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view2131296425 = view;
    view.setOnClickListener(new ChanelManageDialogClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChanelManageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRecyclerView = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
