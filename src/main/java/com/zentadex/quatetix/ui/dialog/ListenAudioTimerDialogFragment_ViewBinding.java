/*
 * Binds the timer dialog fragment's content container and list by id and attaches a click listener
 * to the empty area, built with this binding and the fragment. unbind nulls the target first, then
 * clears those fields and removes the listener, so a repeated call throws instead of acting twice.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ListenAudioTimerDialogFragment_ViewBinding implements Unbinder {
  private ListenAudioTimerDialogFragment target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View emptyView;

  @UiThread
  public ListenAudioTimerDialogFragment_ViewBinding(
      final ListenAudioTimerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onViewClicked'");
    emptyView = view;
    view.setOnClickListener(new ListenAudioTimerEmptyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenAudioTimerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mRecyclerView = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
