/*
 * Connects a DownloadingViewHolder to its row views. The constructor finds the chapter, size and
 * status text views and the operate button by id and stores them in the holder's fields; unbind
 * clears them again. Each lookup is required, so a layout that lacks one of these ids makes
 * construction fail.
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

public class ListenDownloadListAdapter$DownloadingViewHolder_ViewBinding implements Unbinder {
  private ListenDownloadListAdapter.DownloadingViewHolder target;

  @UiThread
  public ListenDownloadListAdapter$DownloadingViewHolder_ViewBinding(
      ListenDownloadListAdapter.DownloadingViewHolder target, View source) {
    // Kept so unbind can reach the holder; setting it to null marks the bindings as cleared.
    this.target = target;

    target.mChapterTv = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mChapterTv'", TextView.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'mSizeTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mOperateBtn = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'mOperateBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenDownloadListAdapter.DownloadingViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChapterTv = null;
    target.mSizeTv = null;
    target.mStatusTv = null;
    target.mOperateBtn = null;
  }
}
