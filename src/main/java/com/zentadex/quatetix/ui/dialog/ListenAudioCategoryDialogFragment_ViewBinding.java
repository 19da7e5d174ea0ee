/*
 * Binds the category dialog's content container, list and count label, and routes taps on the
 * empty area to onViewClicked, which dismisses the dialog.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ListenAudioCategoryDialogFragment_ViewBinding implements Unbinder {
  private ListenAudioCategoryDialogFragment target;

  private View emptyView;

  @UiThread
  public ListenAudioCategoryDialogFragment_ViewBinding(
      final ListenAudioCategoryDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or, for the typed ones, of the wrong type.
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalChapterCountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_chapter_count, "field 'mTotalChapterCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onViewClicked'");
    // The empty view is kept so unbind can remove its listener.
    emptyView = view;
    view.setOnClickListener(new ListenAudioCategoryEmptyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenAudioCategoryDialogFragment target = this.target;
    // A second unbind fails fast, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these are null, so onResume's use of mRecyclerView would fail if it ran.
    target.mContentView = null;
    target.mRecyclerView = null;
    target.mTotalChapterCountTv = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
