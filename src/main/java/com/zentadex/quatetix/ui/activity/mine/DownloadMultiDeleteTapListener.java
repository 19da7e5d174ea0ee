/*
 * Another debounced handler for DownloadMultiDeleteActivity. It hands the tapped view to
 * onViewClicked unchanged, so the activity receives the view that fired and can act on it.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadMultiDeleteTapListener extends DebouncingOnClickListener {
  final DownloadMultiDeleteActivity_ViewBinding viewBinding;

  final DownloadMultiDeleteActivity target;

  DownloadMultiDeleteTapListener(DownloadMultiDeleteActivity_ViewBinding viewBinding, DownloadMultiDeleteActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
